// Stand-in for the Baidu map SDK's start-up: the stand-in map needs no start-up, so there is nothing to do.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
