/*
 * Opens the MyFeedback screen from WashActivity with no extras, then dismisses the push menu popup
 * so it does not stay over the new screen.
 */
package unnamed;

import android.view.View;

import com.galdetor.main.WashActivity;
import com.galdetor.mine.MyFeedback;

public class WashFeedbackClickListener implements View.OnClickListener {
        final WashActivity activity;

        public WashFeedbackClickListener(WashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            AppUtils.startActivityWithExtras(WashActivity.instance, null,
                    MyFeedback.class);
            WashActivity.getPushMenuWindow(activity).dismiss();
        }
    }
