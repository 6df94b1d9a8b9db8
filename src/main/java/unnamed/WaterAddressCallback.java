/*
 * Parses the POST result as JSON and shows its "msg" text as a toast, closing the WaterEditAddress
 * activity only when "done" is true. Results that are not JSON or lack these fields, such as an
 * empty body, are ignored.
 */
package unnamed;

import com.galdetor.water.WaterEditAddress;

import org.json.JSONException;
import org.json.JSONObject;

public class WaterAddressCallback implements ResultCallback {
	final WaterEditAddress activity;

	public WaterAddressCallback(WaterEditAddress waterEditAddress) {
		activity = waterEditAddress;
	}

	@Override
	public void callback(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.getBoolean("done")) {
				AppUtils.showToast(WaterEditAddress.instance,
						json.getString("msg"));
				activity.finish();
			} else {
				AppUtils.showToast(WaterEditAddress.instance,
						json.getString("msg"));

			}
		} catch (JSONException e) {
		}

	}

}
