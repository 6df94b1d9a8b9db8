/*
 * HomeActivity's exit dialog listener, built on the share dialog's result interface. It writes the
 * activity's keyPressCount field directly and finishes the activity only on a confirm.
 */
package unnamed;

import com.galdetor.main.HomeActivity;

public class HomeDialogCallback implements ShareWeiboDialog.ShareResultListener {
        final HomeActivity activity;

        public HomeDialogCallback(HomeActivity activity) {
            this.activity = activity;
        }

        /**
         * Result 1 confirms leaving the app. Either way the back key count starts over, so the
         * next back press asks again.
         */
        @Override
        public void onResult(int result) {
            activity.keyPressCount = 0;
            if (result == 1) {
                activity.finish();
            }
        }
    }
