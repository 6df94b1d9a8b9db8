/*
 * Mirror of the decline handler, differing only in the type "2". The flag and type are set before
 * requestVerifyCode runs, so that request uses them.
 */
package unnamed;

import android.content.DialogInterface;

import com.galdetor.main.LoginActivity;

/**
 * The user accepts a voice code: asks for one (type "2") and does not offer the choice again.
 */
public class LoginPositiveClickListener implements DialogInterface.OnClickListener {
        final LoginActivity activity;

        public LoginPositiveClickListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            activity.sentOnce = true;
            LoginActivity.setVerifyType(activity, "2");
            activity.requestVerifyCode();
        }
    }
