/*
 * The msg toast goes to the static LoginActivity.instance, while the token and login state go to
 * the held activity. On success the steps run in this order: the token is saved under
 * "accessToken" with saveDbValue, then set on the activity, then the login flag is set, and only
 * then does the screen finish.
 */
package unnamed;

import com.galdetor.main.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the login reply. On success the access token is stored, the login state is set and
 * the login screen closes; the server msg is toasted either way.
 */
public class LoginTokenCallback implements ResultCallback {
        final LoginActivity activity;

        public LoginTokenCallback(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void callback(String result) {
            // Dismissed before parsing, so the dialog closes even when the reply is not valid
            // JSON.
            AppUtils.dismissLoadingDialog();
            try {
                JSONObject json = new JSONObject(result);
                AppUtils.showToast(LoginActivity.instance, json.getString("msg"));
                if (json.getBoolean("done")) {
                    // If done is true but accessToken is missing, getString throws. The error is
                    // logged, nothing is saved, and the screen stays open.
                    String token = json.getString("accessToken");
                    AppUtils.saveDbValue("accessToken", token);
                    activity.setToken(token);
                    activity.setLogin(true);
                    activity.finish();
                }
            } catch (JSONException e) {
                ErrorLogger.log(activity.getApplicationContext(), "error", e);
            }
        }
    }
