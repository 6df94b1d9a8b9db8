/*
 * Handles the server's JSON reply after an order remark is sent: the reply's msg is toasted either
 * way, and the remark screen closes only when done is true.
 */
package unnamed;

import com.galdetor.order.AddOrderRemark;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOrderRemarkCallback implements ResultCallback {

	final AddOrderRemark remarkActivity;

	public AddOrderRemarkCallback(final AddOrderRemark remarkActivity) {
		this.remarkActivity = remarkActivity;
	}

	public void callback(String json) {
		try {
			JSONObject object = new JSONObject(json);

			// A reply without done or msg throws JSONException, which is only logged, so no toast
			// appears.
			if (object.getBoolean("done")) {
				AppUtils.showToast(AddOrderRemark.instance,
						object.getString("msg"));
				remarkActivity.finish();
			} else {
				AppUtils.showToast(AddOrderRemark.instance,
						object.getString("msg"));
			}
		} catch (JSONException e) {
			ErrorLogger.log(remarkActivity.getApplicationContext(), "error", e);
		}
	}

}
