/*
 * The url is read through MessageBrowser's static getUrl at click time, not when the listener is
 * built. startActivity runs first, so if no app handles ACTION_VIEW, ActivityNotFoundException is
 * thrown before the popup is dismissed.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galdetor.browser.MessageBrowser;

/**
 * Opens the page's url in the system browser and closes the popup menu.
 */
public class OpenBrowserUrlClickListener implements View.OnClickListener {
        final MessageBrowser browser;

        public OpenBrowserUrlClickListener(MessageBrowser browser) {
            this.browser = browser;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(MessageBrowser.getUrl(browser)));
            browser.startActivity(intent);
            browser.popupWindow.dismiss();
        }
    }
