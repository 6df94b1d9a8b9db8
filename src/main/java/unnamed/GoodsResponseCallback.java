package unnamed;

import android.util.Log;

class GoodsResponseCallback implements ResultCallback {
	private final ZashFragment fragment;

	GoodsResponseCallback(ZashFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void callback(String result) {
		Log.e("getdata", result);
		fragment.parseGoodsResponse(result);
		if(fragment.loading  == 0)
			AppUtils.dismissLoadingDialog();
	}
}
