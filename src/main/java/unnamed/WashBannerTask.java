/*
 * Rotates the ad title shown in WashActivity's text view, one entry per run. The task reposts
 * itself on the activity's handler every 3000 ms, and nothing here ends the cycle.
 */
package unnamed;

import com.galdetor.main.WashActivity;

public class WashBannerTask implements Runnable {
        final WashActivity activity;

        public WashBannerTask(WashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The index wraps past the end: with adCount 3, an index of 3 resets to 0, title 0 is
            // shown, and the index becomes 1.
            if (activity.adIndex >= activity.adCount) {
                activity.adIndex = 0;
            }
            if (activity.adCount > 0) {
                activity.adText.setText(WashActivity.getSlideList(activity).get(activity.adIndex)
                        .getTitle());
                activity.adIndex++;
            }
            // The task reposts even when adCount is 0, so it keeps polling for ads.
            WashActivity.getHandler(activity).postDelayed(this, 3000);
        }
    }
