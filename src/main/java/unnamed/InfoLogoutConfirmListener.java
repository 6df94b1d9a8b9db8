/*
 * Logout confirmation listener for InfoActivity, built on the share dialog's result interface. A
 * confirmed result calls the activity's logout.
 */
package unnamed;

import com.galdetor.mine.InfoActivity;

public class InfoLogoutConfirmListener implements ShareWeiboDialog.ShareResultListener {
        final InfoActivity activity;

        public InfoLogoutConfirmListener(InfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(int result) {
            // Only result 1 confirms logout. Any other result is a no-op.
            if (result == 1) {
                activity.logout();
            }
        }
    }
