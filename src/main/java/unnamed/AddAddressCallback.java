/*
 * Handles the reply to an address submission: the JSON "msg" is toasted whatever the outcome. The
 * AddAddress screen closes only when "done" is true, so a rejected entry keeps the form open.
 */
package unnamed;

import com.galdetor.mine.AddAddress;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressCallback implements ResultCallback {
        final AddAddress activity;

        public AddAddressCallback(AddAddress activity) {
            this.activity = activity;
        }

        @Override
        public void callback(String result) {
            try {
                JSONObject json = new JSONObject(result);
                if (json.getBoolean("done")) {
                    AppUtils.showToast(AddAddress.instance, json.getString("msg"));
                    activity.finish();
                } else {
                    AppUtils.showToast(AddAddress.instance, json.getString("msg"));
                }
            } catch (JSONException e) {
            }
        }
    }
