package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galdetor.main.WashActivity;

public class RateClickListener implements View.OnClickListener {
        final WashActivity activity;

        public RateClickListener(WashActivity activity) {
            this.activity = activity;
        }

        /**
         * Opens this app's page in the app store for rating, then dismisses the push menu.
         */
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                AppUtils.showToast(WashActivity.instance, "没有找到应用市场！");
            }
            WashActivity.getPushMenuWindow(activity).dismiss();
        }
    }
