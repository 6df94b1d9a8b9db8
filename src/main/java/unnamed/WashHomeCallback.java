/*
 * Result handler for the home data request: it closes the loading dialog, then hands the raw reply
 * string unchanged to the activity's parseHomeData.
 */
package unnamed;

import com.galdetor.main.WashActivity;

public class WashHomeCallback implements ResultCallback {
        final WashActivity activity;

        public WashHomeCallback(WashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void callback(String result) {
            AppUtils.dismissLoadingDialog();
            activity.parseHomeData(result);
            // The status-check flag is set only after the home data has been parsed.
            WashActivity.setNeedStatusCheck(activity,true);
        }
    }
