/*
 * Handles a failed goods request from the fragment's Volley queue: it logs the failure, closes the
 * loading dialog that loadGoods opened and shows the network-error toast.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GoodsErrorListener implements Response.ErrorListener {
	final WaterFragment fragment;
	GoodsErrorListener(WaterFragment waterFragment){
		this.fragment=waterFragment;
	}
	@Override
	public void onErrorResponse(VolleyError error) {

		System.out.println("sorry,Error");
		AppUtils.dismissLoadingDialog();
		AppUtils.showToast(fragment.getActivity(), "网络错误");
	}

}
