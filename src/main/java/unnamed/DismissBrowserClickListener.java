/*
 * Holds the MessageBrowser it belongs to. Each click dismisses that browser's popupWindow, so the
 * popup must already exist when a click arrives.
 */
package unnamed;

import android.view.View;

import com.galdetor.browser.MessageBrowser;

/**
 * Closes the page's popup menu.
 */
public class DismissBrowserClickListener implements View.OnClickListener {
        final MessageBrowser browser;

        public DismissBrowserClickListener(MessageBrowser browser) {
            this.browser = browser;
        }

        @Override
        public void onClick(View v) {
            browser.popupWindow.dismiss();
        }
    }
