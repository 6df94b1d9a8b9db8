/*
 * Parses the verify code reply as JSON with msg and done keys; the loading dialog is closed before
 * parsing, so it goes away even for replies that fail to parse.
 */
package unnamed;

import com.galdetor.main.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the verify code request reply: the server msg is toasted, and on success the resend
 * countdown starts.
 */
public class VerifyCodeCallback implements ResultCallback {
        final LoginActivity activity;

        public VerifyCodeCallback(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void callback(String result) {
            AppUtils.dismissLoadingDialog();
            try {
                JSONObject json = new JSONObject(result);
                AppUtils.showToast(LoginActivity.instance, json.getString("msg"));
                // msg is toasted before done is read, so a reply that lacks done still shows its
                // message and is then only logged.
                if (json.getBoolean("done")) {
                    LoginActivity.getTimer(activity).start();
                }
            } catch (JSONException e) {
                ErrorLogger.log(activity.getApplicationContext(), "error", e);
            }
        }
    }
