/*
 * Opens the help page in MessageBrowser. The page address is passed as the "url" extra, and the
 * push menu popup is dismissed after the start.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galdetor.browser.MessageBrowser;
import com.galdetor.main.WashActivity;

public class WashHelpClickListener implements View.OnClickListener {
        final WashActivity activity;

        public WashHelpClickListener(WashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.getCity();

            // The intent is explicit: setClass targets MessageBrowser with WashActivity.instance
            // as the context, and WashActivity starts it.
            Intent intent = new Intent();
            intent.putExtra("url", "https://laundry.example/index.php?m=common&a=help");
            intent.setClass(WashActivity.instance,
                    MessageBrowser.class);
            activity.startActivity(intent);
            WashActivity.getPushMenuWindow(activity).dismiss();
        }
    }
