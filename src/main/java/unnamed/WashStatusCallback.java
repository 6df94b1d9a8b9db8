/*
 * Sets WashActivity's home background from the order status in a JSON reply. The status is stored
 * first, so it is saved even when no background matches.
 */
package unnamed;

import com.galdetor.main.WashActivity;
import com.galdetor.xiyi.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WashStatusCallback implements ResultCallback {
        final WashActivity activity;

        public WashStatusCallback(WashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void callback(String result) {
            try {
                JSONObject json = new JSONObject(result);
                int status = json.getInt("status");
                WashActivity.setOrderStatus(activity,status);
                // Status 100 and 2 to 4 each have their own drawable, and 0 and 1 share one.
                // Status 1 therefore shows the same background as 0, while status 5 leaves the
                // current background unchanged.
                if (status == 100) {
                    activity.homeLayout
                            .setBackgroundResource(R.drawable.yijianxiadan);
                } else if (status == 0|| status == 1) {
                    activity.homeLayout.setBackgroundResource(R.drawable.daishoujian);
                } else if (status == 2) {
                    activity.homeLayout.setBackgroundResource(R.drawable.yishoujian);
                } else if (status == 3) {
                    activity.homeLayout.setBackgroundResource(R.drawable.yiqingxi);
                } else if (status == 4) {
                    activity.homeLayout
                            .setBackgroundResource(R.drawable.zhengpaijian);
                }
            } catch (JSONException e) {
                // A reply without an integer "status" stops before the status is stored, and only
                // the stack trace is printed.
                e.printStackTrace();
            }
        }
    }
