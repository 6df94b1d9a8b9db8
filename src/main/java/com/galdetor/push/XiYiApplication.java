/*
 * Keeps process-wide session state in a single Application object, reached through the static
 * instance that onCreate sets. A ConfigStore wraps the database helper and turns missing values
 * into empty strings. The session fields start empty, logged out and with an empty city, and they
 * live only in memory.
 */
package com.galdetor.push;

import android.app.Application;

import unnamed.ConfigDatabaseHelper;
import unnamed.SettingItem;

/**
 * The app: holds the key/value config store and the session's token, location, login state
 * and current city.
 */
public class XiYiApplication extends Application {

	/**
	 * Null until onCreate runs.
	 */
	public static XiYiApplication instance;

	public ConfigStore db;

	private String token = "";
	private String location = "";
	/**
	 * This is a boxed Boolean, so setLogin(null) is accepted and getLogin can then return null; a
	 * caller that unboxes it would throw.
	 */
	private Boolean login = false;
	private SettingItem city = new SettingItem();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// The store is built here with a fixed file name and schema version 1.
		db = new ConfigStore(new ConfigDatabaseHelper(this, "xiyi.db", null, 1));
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Boolean getLogin() {
		return login;
	}

	public void setLogin(Boolean login) {
		this.login = login;
	}

	public SettingItem getCity() {
		return city;
	}

	/** A null city is replaced by an empty one, so getCity never returns null. */
	public void setCity(SettingItem city) {
		this.city = city == null ? new SettingItem() : city;
	}

	/**
	 * Key/value store over the config table. get gives "" for a missing key.
	 */
	public static class ConfigStore {

		private final ConfigDatabaseHelper helper;

		public ConfigStore(ConfigDatabaseHelper helper) {
			this.helper = helper;
		}

		public String get(String key) {
			String value = helper.getValue(key);
			// Because null becomes "", callers cannot tell a missing key from one stored as an
			// empty string.
			return value == null ? "" : value;
		}

		/** Adds the key, or sets it when it already holds a value. */
		public void put(String key, String value) {
			helper.setValue(key, value);
		}

		/** Sets the key where it exists; a missing key stays missing. */
		public void replace(String key, String value) {
			helper.updateValue(key, value);
		}

		public void remove(String key) {
			helper.deleteValue(key);
		}
	}
}
