/*
 * Passes the invitee reply to FriendActivity.parseInvitees, then dismisses the loading dialog only
 * while loadState is 0; other states leave it showing.
 */
package unnamed;

import com.galdetor.mine.FriendActivity;

public class FriendLoadCallback implements ResultCallback {
        final FriendActivity activity;

        public FriendLoadCallback(FriendActivity activity) {
            this.activity = activity;
        }

        @Override
        public void callback(String result) {
            activity.parseInvitees(result);
            if (activity.loadState == 0) {
                AppUtils.dismissLoadingDialog();
            }
        }
    }
