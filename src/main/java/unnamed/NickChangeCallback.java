/*
 * Handles the nickname change reply: its msg is toasted, and the screen closes when done is true.
 * JSON errors go to ErrorLogger with the application context.
 */
package unnamed;

import com.galdetor.mine.NickChange;

import org.json.JSONException;
import org.json.JSONObject;

public class NickChangeCallback implements ResultCallback {

	final NickChange change;

	public NickChangeCallback(final NickChange change) {
		this.change = change;
	}

	public void callback(String json) {
		try {
			JSONObject object = new JSONObject(json);

			if (object.getBoolean("done")) {
				AppUtils.showToast(change.instance, object.getString("msg"));
				change.finish();
			} else {
				AppUtils.showToast(change.instance, object.getString("msg"));
			}
		} catch (JSONException e) {
			ErrorLogger.log(change.getApplicationContext(), "error", e);
		}
	}
}
