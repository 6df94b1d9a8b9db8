/*
 * Order matters here: the dialog closes and sentOnce is set before the request is made. Both the
 * flag and the type "1" stored through the static setter are therefore in place when
 * requestVerifyCode runs.
 */
package unnamed;

import android.content.DialogInterface;

import com.galdetor.main.LoginActivity;

/**
 * The user declines a voice code: the text message code (type "1") is sent again and the
 * choice is not offered again.
 */
public class LoginNegativeClickListener implements DialogInterface.OnClickListener {
        final LoginActivity activity;

        public LoginNegativeClickListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            activity.sentOnce = true;
            LoginActivity.setVerifyType(activity, "1");
            activity.requestVerifyCode();
        }
    }
