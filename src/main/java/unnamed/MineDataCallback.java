/*
 * User info reply handler for MineActivity. parseUserInfo runs before the dismissal, so the dialog
 * stays up until the info has been applied. Unlike the book callbacks, there is no status check.
 */
package unnamed;

import com.galdetor.main.MineActivity;

public class MineDataCallback implements ResultCallback {
        final MineActivity activity;

        public MineDataCallback(MineActivity activity) {
            this.activity = activity;
        }

        /**
         * Shows the user info of the reply, then closes the loading dialog.
         */
        @Override
        public void callback(String result) {
            activity.parseUserInfo(result);
            AppUtils.dismissLoadingDialog();
        }
    }
