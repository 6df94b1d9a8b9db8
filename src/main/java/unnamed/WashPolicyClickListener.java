/*
 * Opens the store policy page in MessageBrowser. The page address includes the current store id
 * and is passed as the "url" extra. The push menu popup is then dismissed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galdetor.browser.MessageBrowser;
import com.galdetor.gonggong.BaseActivity;
import com.galdetor.main.WashActivity;

public class WashPolicyClickListener implements View.OnClickListener {
        final WashActivity activity;

        public WashPolicyClickListener(WashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.getCity();

            // The query value is BaseActivity.laundryStoreId as read at click time.
            String url = "https://laundry.example/index.php?m=Common&a=policy&store_id="
                    + BaseActivity.laundryStoreId;
            // The explicit intent carries only the "url" extra; MessageBrowser receives the store
            // id through that address.
            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.setClass(WashActivity.instance,
                    MessageBrowser.class);
            activity.startActivity(intent);
            // The popup is dismissed after startActivity, whether or not the new screen has
            // appeared.
            WashActivity.getPushMenuWindow(activity).dismiss();
        }
    }
