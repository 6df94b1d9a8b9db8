/*
 * Handles the reply to MineActivity's invitation-code submission. The reply's "msg" is toasted in
 * either case. On success, the "code_number" count is updated through AppUtils and the invitation
 * dialog is closed.
 */
package unnamed;

import com.galdetor.main.MineActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MineSubmitCallback implements ResultCallback {
        final MineActivity activity;

        public MineSubmitCallback(MineActivity activity) {
            this.activity = activity;
        }

        @Override
        public void callback(String result) {
            // The loading dialog is dismissed before parsing, so it closes even when the reply
            // cannot be parsed.
            AppUtils.dismissLoadingDialog();
            try {
                JSONObject json = new JSONObject(result);
                if (json.getBoolean("done")) {
                    AppUtils.showToast(MineActivity.instance,
                            json.getString("msg"));
                    AppUtils.getOrIncrementCount("code_number",
                            MineActivity.instance, true);
                    // Only a reply with "done" true closes the dialog, so after a failure the
                    // dialog stays open for another try.
                    MineActivity.getInvitationDialog(activity).dismiss();
                } else {
                    AppUtils.showToast(MineActivity.instance,
                            json.getString("msg"));
                }
            } catch (JSONException e) {
            }
        }
    }
