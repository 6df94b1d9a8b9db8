/*
 * Closes the city popup without applying the wheel choice. pageIndex goes back to 0, so a later
 * confirm without scrolling picks the first city.
 */
package unnamed;

import android.view.View;

import com.galdetor.main.WashActivity;

public class WashDismissClickListener implements View.OnClickListener {
        final WashActivity activity;

        public WashDismissClickListener(WashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.pageIndex = 0;
            activity.cityPopup.dismiss();
        }
    }
