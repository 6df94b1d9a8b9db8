// Stand-in for the Baidu map SDK: the state of a MapView (own-location layer, own location,
// centre); each change redraws the view.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
	private final MapView view;
	private boolean myLocationEnabled;
	private MyLocationData locationData;
	private LatLng target;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.invalidate();
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
		view.invalidate();
	}

	public MyLocationData getLocationData() {
		return locationData;
	}

	/**
	 * The centre changes at once here, without the animation of the Baidu map.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		if (update != null && update.target != null) {
			target = update.target;
			view.invalidate();
		}
	}

	LatLng getTarget() {
		return target;
	}
}
