// Stand-in for the Baidu map SDK: there are no map tiles here, so the view draws a plain field and,
// while the own-location layer is on, the own location as a dot placed against the map's centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
	// Pixels per degree at the drawn scale.
	private static final float PIXELS_PER_DEGREE = 20000f;

	private BaiduMap map;
	private boolean paused;
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		map = new BaiduMap(this);
		setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
		dotPaint.setColor(Color.rgb(0x3B, 0x8C, 0xFF));
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
		paused = false;
		invalidate();
	}

	public void onPause() {
		paused = true;
	}

	/**
	 * Only drops the map here, so later draws are skipped; the Baidu view also frees its map
	 * resources.
	 */
	public void onDestroy() {
		map = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (paused || map == null || !map.isMyLocationEnabled() || map.getLocationData() == null) {
			return;
		}
		MyLocationData data = map.getLocationData();
		LatLng centre = map.getTarget();
		float x = getWidth() / 2f;
		float y = getHeight() / 2f;
		if (centre != null) {
			x += (float) (data.longitude - centre.longitude) * PIXELS_PER_DEGREE;
			y -= (float) (data.latitude - centre.latitude) * PIXELS_PER_DEGREE;
		}
		float density = getResources().getDisplayMetrics().density;
		dotPaint.setAlpha(0x40);
		canvas.drawCircle(x, y, 16 * density, dotPaint);
		dotPaint.setAlpha(0xFF);
		canvas.drawCircle(x, y, 6 * density, dotPaint);
	}
}
