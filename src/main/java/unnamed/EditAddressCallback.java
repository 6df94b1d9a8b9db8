/*
 * Handles the reply to an address edit: the JSON "msg" is toasted whatever the outcome. The
 * EditAddress screen closes only when "done" is true, so a rejected edit keeps the form open.
 */
package unnamed;

import com.galdetor.mine.EditAddress;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressCallback implements ResultCallback {
        final EditAddress activity;

        public EditAddressCallback(EditAddress activity) {
            this.activity = activity;
        }

        @Override
        public void callback(String result) {
            try {
                JSONObject json = new JSONObject(result);
                if (json.getBoolean("done")) {
                    AppUtils.showToast(EditAddress.instance, json.getString("msg"));
                    activity.finish();
                } else {
                    // A reply that is not JSON, or lacks "done" or "msg", is dropped without a
                    // toast.
                    AppUtils.showToast(EditAddress.instance, json.getString("msg"));
                }
            } catch (JSONException e) {
            }
        }
    }
