// Stand-in for the Baidu location SDK: there is no positioning device here, so the fix comes from
// Java system properties stub.location.latitude, stub.location.longitude, stub.location.radius,
// stub.location.city and stub.location.district. start() hands it to the listeners on the main
// looper, once; with none of them set, nothing is delivered.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static final String PREFIX = "stub.location.";

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private final Runnable deliver = new Runnable() {
		public void run() {
			BDLocation location = readLocation();
			if (!started || location == null) {
				return;
			}
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	/**
	 * The context is ignored here; the Baidu client uses it to reach the device's location
	 * service.
	 */
	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		handler.post(deliver);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(deliver);
	}

	private BDLocation readLocation() {
		String lat = System.getProperty(PREFIX + "latitude");
		String lng = System.getProperty(PREFIX + "longitude");
		String radius = System.getProperty(PREFIX + "radius");
		String city = System.getProperty(PREFIX + "city");
		String district = System.getProperty(PREFIX + "district");
		if (lat == null && lng == null && radius == null && city == null && district == null) {
			return null;
		}
		boolean withAddress = "all".equals(option.addrType);
		return new BDLocation(parse(lat), parse(lng), (float) parse(radius),
				withAddress ? city : null, withAddress ? district : null);
	}

	private static double parse(String value) {
		try {
			return value == null ? 0 : Double.parseDouble(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
