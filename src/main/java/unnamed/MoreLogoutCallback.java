/*
 * Handles the logout reply. The stored access token is removed before parsing. When done is true,
 * the activity's login flag and token are cleared, the activity closes, and the login screen
 * starts.
 */
package unnamed;

import com.galdetor.main.LoginActivity;
import com.galdetor.mine.MoreActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreLogoutCallback implements ResultCallback {

	final MoreActivity activity;

	public MoreLogoutCallback(final MoreActivity activity) {
		this.activity = activity;
	}

	public void callback(String json) {
		// Runs before parsing, so the token is removed even when the reply says not done or isn't
		// JSON.
		AppUtils.removeDbValue("accessToken");

		try {
			JSONObject object = new JSONObject(json);

			if (object.getBoolean("done")) {
				AppUtils.removeDbValue("accessToken");

				activity.setLogin(false);
				activity.setToken("");
				activity.finish();

				// Started from the static MoreActivity.instance after the activity was finished,
				// with no extras.
				AppUtils.startActivityWithExtras(MoreActivity.instance, null,
						LoginActivity.class);
			}
		} catch (JSONException e) {
			ErrorLogger.log(activity.getApplicationContext(), "error", e);
		}
	}
}
