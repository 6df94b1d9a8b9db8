package unnamed;

import android.widget.PopupWindow;

import com.galdetor.main.WashActivity;

/**
 * Dismiss listener for a WashActivity popup whose handler is empty, so closing the popup changes
 * no state.
 */
public class WashPopupDismissListener implements PopupWindow.OnDismissListener {
        final WashActivity activity;

        public WashPopupDismissListener(WashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
        }
    }
