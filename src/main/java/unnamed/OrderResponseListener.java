/*
 * Handles the server reply to submitOrder. The reply's msg is shown as a toast whether or not done
 * is true, and success also posts the string "change" on the default EventBus. The loading dialog
 * is closed in every case, including a reply that is not valid JSON.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

class OrderResponseListener implements ResultCallback{
	final WaterFragment fragment;

	OrderResponseListener(WaterFragment waterFragment) {
		this.fragment=waterFragment;
	}

	@Override
	public void callback(String result) {
		try {
			JSONObject jo=new JSONObject(result);
			boolean done=jo.getBoolean("done");
			if(done){
				AppUtils.showToast(fragment.getActivity(), jo.getString("msg"));
				EventBus.getDefault().post("change");
			}else
			{
				AppUtils.showToast(fragment.getActivity(), jo.getString("msg"));
			}
			AppUtils.dismissLoadingDialog();
		} catch (JSONException e) {
			AppUtils.dismissLoadingDialog();
			AppUtils.showToast(fragment.getActivity(), "网络错误");
		}
		
		
	}

}
