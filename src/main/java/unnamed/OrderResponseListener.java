package unnamed;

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
				aev.a().e("change");
			}else
			{
				AppUtils.showToast(fragment.getActivity(), jo.getString("msg"));
			}
			AppUtils.dismissLoadingDialog();
		} catch (JSONException e) {
		}
		
		
	}

}
