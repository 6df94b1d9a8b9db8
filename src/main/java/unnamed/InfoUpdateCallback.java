/*
 * Shows the server's "msg" for a profile update. Both values of "done" toast the same field, so
 * success and failure look alike to the user.
 */
package unnamed;

import com.galdetor.mine.InfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoUpdateCallback implements ResultCallback {
        final InfoActivity activity;

        public InfoUpdateCallback(InfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void callback(String result) {
            try {
                JSONObject json = new JSONObject(result);
                if (json.getBoolean("done")) {
                    AppUtils.showToast(activity.thisActivity,
                            json.getString("msg"));
                } else {
                    AppUtils.showToast(activity.thisActivity,
                            json.getString("msg"));
                }
            } catch (JSONException e) {
                // An unparsable reply or a missing key is logged with the application context, and
                // no toast appears.
                ErrorLogger.log(activity.getApplicationContext(), "error", e);
            }
        }
    }
