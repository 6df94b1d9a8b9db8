/*
 * Handles the feedback reply. The loading dialog closes first, then the reply's msg is toasted,
 * and the feedback screen closes only when done is true.
 */
package unnamed;

import com.galdetor.mine.MyFeedback;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFeedbackCallback implements ResultCallback {

	final MyFeedback feedback;

	public MyFeedbackCallback(final MyFeedback feedback) {
		this.feedback = feedback;
	}

	public void callback(String json) {
		AppUtils.dismissLoadingDialog();

		try {
			JSONObject object = new JSONObject(json);

			if (object.getBoolean("done")) {
				AppUtils.showToast(this.feedback, object.getString("msg")
						.toString());
				feedback.finish();
			} else {
				AppUtils.showToast(this.feedback, object.getString("msg")
						.toString());
			}
		} catch (JSONException e) {
			// A parse failure only prints a stack trace, and the user sees no message.
			e.printStackTrace();
		}
	}

}
