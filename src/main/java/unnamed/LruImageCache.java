/*
 * Adapts an android.util.LruCache keyed by image URL to Volley's ImageLoader.ImageCache, so the
 * ImageLoader built in loadImage stores and reads bitmaps through it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

  class LruImageCache implements ImageLoader.ImageCache  {
 final WaterFragment fragment;
	private final LruCache<String, Bitmap> cache;
	LruImageCache(WaterFragment waterFragment,LruCache<String, Bitmap> cache){
		this.fragment=waterFragment;
		this.cache=cache;
	}
	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url,bitmap);	
	}
	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

}
