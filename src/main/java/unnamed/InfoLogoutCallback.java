/*
 * Handles the logout reply. The stored access token is cleared first, whatever the reply says. A
 * reply with "done" true also resets the login state, closes InfoActivity and opens LoginActivity.
 */
package unnamed;

import com.galdetor.main.LoginActivity;
import com.galdetor.mine.InfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoLogoutCallback implements ResultCallback {
        final InfoActivity activity;

        public InfoLogoutCallback(InfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void callback(String result) {
            // This runs before parsing, so even a non-JSON reply or one with "done" false removes
            // the stored token.
            AppUtils.removeDbValue("accessToken");
            try {
                JSONObject json = new JSONObject(result);
                if (json.getBoolean("done")) {
                    AppUtils.removeDbValue("accessToken");
                    // The login flag and the in-memory token are cleared before finish, and then
                    // LoginActivity is started with no extras.
                    activity.setLogin(false);
                    activity.setToken("");
                    activity.finish();
                    AppUtils.startActivityWithExtras(
                            activity.thisActivity, null, LoginActivity.class);

                }
            } catch (JSONException e) {
                // A parse failure is logged through ErrorLogger with the application context; the
                // token has already been removed.
                ErrorLogger.log(activity.getApplicationContext(), "error", e);
            }
        }
    }
