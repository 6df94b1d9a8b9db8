/*
 * Handles the reply from the pursue screen. Its msg is toasted, and on done the screen closes and
 * the order activity starts. The loading dialog closes on every path.
 */
package unnamed;

import com.galdetor.main.OrderActivity;
import com.galdetor.order.PursueActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PursueCallback implements ResultCallback {

	final PursueActivity activity;

	public PursueCallback(final PursueActivity activity) {
		this.activity = activity;
	}

	public void callback(String json) {
		try {
			JSONObject object = new JSONObject(json);

			if (object.getBoolean("done")) {
				AppUtils.showToast(PursueActivity.instance,
						object.getString("msg"));
				activity.finish();

				AppUtils.startActivityWithExtras(PursueActivity.instance, null,
						OrderActivity.class);
			} else {
				AppUtils.showToast(PursueActivity.instance,
						object.getString("msg"));
			}

			AppUtils.dismissLoadingDialog();
		} catch (JSONException e) {
			// A reply that can't be parsed still closes the dialog and shows a fixed notice to try
			// again later.
			AppUtils.dismissLoadingDialog();
			AppUtils.showToast(PursueActivity.instance, "正在维护，请稍后再试！");
		}
	}

}
