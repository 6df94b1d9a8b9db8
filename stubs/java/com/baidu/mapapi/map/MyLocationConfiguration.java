// Stand-in for the Baidu map SDK: how the own-location layer is shown (only its mode type is used).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	public enum LocationMode {
		NORMAL, FOLLOWING, COMPASS
	}
}
