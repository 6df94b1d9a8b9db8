package unnamed;

import com.galdetor.mine.MoreActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreUpdateCallback implements ResultCallback {

	final MoreActivity activity;

	public MoreUpdateCallback(final MoreActivity activity) {
		this.activity = activity;
	}

	/**
	 * Expects an android object holding a numeric version and a string url.
	 */
	public void callback(String json) {
		try {
			JSONObject object = new JSONObject(json);
			JSONObject objectAndroid = object.getJSONObject("android");

			MoreActivity.setLatestVersion(activity, objectAndroid.getDouble("version"));
			MoreActivity.setDownloadUrl(activity, objectAndroid.getString("url"));
			// The loading dialog is dismissed once both values are stored, or when the reply lacks one.
			AppUtils.dismissLoadingDialog();
		} catch (JSONException e) {
			AppUtils.dismissLoadingDialog();
			ErrorLogger.log(activity.getApplicationContext(), "error", e);
		}
	}

}
