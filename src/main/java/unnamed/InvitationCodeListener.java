/*
 * The code is stored on the activity before submitting, because submitInvitation takes no
 * argument. The count step uses the static MineActivity.instance rather than the held activity.
 * Any direction other than 0 or 1 is ignored.
 */
package unnamed;

import com.galdetor.main.MineActivity;

/**
 * Routes password dialog input: direction 1 submits the typed text as the invitation code, and
 * direction 0 bumps the code count and closes the menu.
 */
public class InvitationCodeListener implements PasswordDialog.InputCallback {
        final MineActivity activity;

        public InvitationCodeListener(MineActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onInput(int direction, String text) {
            if (direction == 1) {
                MineActivity.setInvitationCode(activity,text);
                activity.submitInvitation();
            }
            if (direction == 0) {
                AppUtils.getOrIncrementCount("code_number",
                        MineActivity.instance, true);
                MineActivity.getInvitationDialog(activity).dismiss();
            }
        }
    }
