/*
 * Common base for screens that share session state through the XiYiApplication object. On creation
 * it registers itself as currentActivity, reads the stored "accessToken" and sets the
 * application's token and login flag from it. Every getter and setter delegates to the
 * application, so all subclasses see the same token, location, login flag and city. The lifecycle
 * hooks report start and stop to ErrorLogger, and pause and resume to StatService.
 */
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
	public static int addressListType;
	public static String waterStoreId;
	public static String laundryStoreId;
	public static BaseActivity currentActivity = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The field is static, so it always refers to the most recently created subclass instance.
		currentActivity = this;

		String token = AppUtils.loadDbValue("accessToken");
		// An empty or missing token counts as logged out, and in that case the application's
		// previous token is left unchanged.
		if (TextUtils.isEmpty(token)) {
			setLogin(false);
		} else {
			setToken(token);
			setLogin(true);
		}
		AppUtils.loadDbValue("location");
	}

	public String getToken() {
		// Each accessor casts getApplication(), so it works only when the running application
		// object is a XiYiApplication; otherwise the cast throws a ClassCastException.
		return ((XiYiApplication) getApplication()).getToken();
	}

	public void setToken(String token) {
		((XiYiApplication) getApplication()).setToken(token);
	}

	public String getLocation() {
		return ((XiYiApplication) getApplication()).getLocation();
	}

	public void setLocation(String location) {
		((XiYiApplication) getApplication()).setLocation(location);
	}

	public Boolean getLogin() {
		return ((XiYiApplication) getApplication()).getLogin();
	}

	public void setLogin(Boolean login) {
		((XiYiApplication) getApplication()).setLogin(login);
	}

	public SettingItem getCity() {
		return ((XiYiApplication) getApplication()).getCity();
	}

	public void setCity(SettingItem city) {
		((XiYiApplication) getApplication()).setCity(city);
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
