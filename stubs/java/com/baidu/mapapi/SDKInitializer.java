// Stand-in for the Baidu map SDK: start-up of the SDK, which must come before any MapView is made.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static Context appContext;

	public static void initialize(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/** Throws as the SDK does when a map is made before initialize(Context). */
	public static void checkInitialized() {
		if (appContext == null) {
			throw new IllegalStateException("you have not supplyed the global app context info from SDKInitializer.initialize(Context) function.");
		}
	}
}
