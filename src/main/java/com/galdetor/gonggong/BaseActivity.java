package com.galdetor.gonggong;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.galdetor.push.XiYiApplication;

import unnamed.ErrorLogger;
import unnamed.AppUtils;
import unnamed.SettingItem;

public class BaseActivity extends Activity {
	public static int locationCode;
	public static String waterStoreId;
	public static String laundryStoreId;
	public static BaseActivity currentActivity = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentActivity = this;

		String token = AppUtils.loadDbValue("accessToken");
		if (TextUtils.isEmpty(token)) {
			setLogin(false);
		} else {
			setToken(token);
			setLogin(true);
		}
		AppUtils.loadDbValue("location");
	}

	public String getToken() {
		XiYiApplication cCApplication = (XiYiApplication) getApplication();
		return cCApplication.getToken();
	}

	public void setToken(String token) {
		XiYiApplication cCApplication = (XiYiApplication) getApplication();
		cCApplication.setToken(token);
	}

	public String getLocation() {
		XiYiApplication cCApplication = (XiYiApplication) getApplication();
		return cCApplication.getLocation();
	}

	public void setLocation(String location) {
		XiYiApplication cCApplication = (XiYiApplication) getApplication();
		cCApplication.setLocation(location);
	}

	public Boolean getLogin() {
		XiYiApplication cCApplication = (XiYiApplication) getApplication();
		return cCApplication.getLogin();
	}

	public void setLogin(Boolean login) {
		XiYiApplication cCApplication = (XiYiApplication) getApplication();
		cCApplication.setLogin(login);
	}

	public SettingItem getCity() {
		XiYiApplication cCApplication = (XiYiApplication) getApplication();
		return cCApplication.getCity();
	}

	public void setCity(SettingItem city) {
		XiYiApplication cCApplication = (XiYiApplication) getApplication();
		cCApplication.setCity(city);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ErrorLogger.onActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ErrorLogger.onActivityStop(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
