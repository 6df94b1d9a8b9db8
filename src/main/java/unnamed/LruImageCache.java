package unnamed;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

  class LruImageCache implements ImageLoader.ImageCache  {
 final WaterFragment fragment;
	private final dj cache;
	LruImageCache(WaterFragment waterFragment,dj cache){
		this.fragment=waterFragment;
		this.cache=cache;
	}
	@Override
	public void putBitmap(String arg0, Bitmap arg1) {
		cache.a(arg0,arg1);	
	}
	@Override
	public Bitmap getBitmap(String url) {
		return (Bitmap)cache.a(url);
	}

}
