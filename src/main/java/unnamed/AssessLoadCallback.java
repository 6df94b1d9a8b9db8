/*
 * Hands the reply to AssessActivity.parseOrders, then dismisses the loading dialog on every reply
 * with no check of any page or load state.
 */
package unnamed;

import com.galdetor.mine.AssessActivity;

public class AssessLoadCallback implements ResultCallback {
        final AssessActivity activity;

        public AssessLoadCallback(AssessActivity activity) {
            this.activity = activity;
        }

        @Override
        public void callback(String result) {
            activity.parseOrders(result);
            AppUtils.dismissLoadingDialog();
        }
    }
