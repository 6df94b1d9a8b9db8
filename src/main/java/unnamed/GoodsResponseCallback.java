/*
 * Logs the raw server result, passes it to the fragment's goods parser, then may hide the loading
 * dialog.
 */
package unnamed;

import android.util.Log;

class GoodsResponseCallback implements ResultCallback {
	private final PieceWashFragment fragment;

	GoodsResponseCallback(PieceWashFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void callback(String result) {
		Log.e("getdata", result);
		fragment.parseGoodsResponse(result);
		// The dialog is dismissed only if the fragment's loading field is zero after parsing.
		if(fragment.loading  == 0)
			AppUtils.dismissLoadingDialog();
	}
}
