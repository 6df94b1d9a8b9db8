/*
 * Confirm handler tied to one LoadActivity. Confirming finishes that activity and does nothing
 * else.
 */
package unnamed;

import com.galdetor.main.LoadActivity;

public class LoadDialogCallback implements ToastDialog.ConfirmListener {
        final LoadActivity activity;

        public LoadDialogCallback(LoadActivity activity) {
            this.activity = activity;
        }

        /**
         * The no-network notice was confirmed: the app closes.
         */
        @Override
        public void onConfirm() {
            activity.finish();
        }
    }
