package unnamed;

import com.galdetor.main.LoadActivity;

public class LoadDialogCallback implements ToastDialog.ConfirmListener {
        final LoadActivity.LoadAnimationListener listener;

        public LoadDialogCallback(LoadActivity.LoadAnimationListener listener) {
            this.listener = listener;
        }

        /**
         * The no-network notice was confirmed: check the connection again and go on as at the end
         * of the splash animation (the notice comes back while there is still no network).
         */
        @Override
        public void onConfirm() {
            listener.onAnimationEnd(null);
        }
    }
