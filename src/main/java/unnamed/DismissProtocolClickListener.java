/*
 * Holds the ProtocalBrowser it belongs to. Each click dismisses that browser's popupWindow, so the
 * popup must already exist when the click arrives.
 */
package unnamed;

import android.view.View;

import com.galdetor.browser.ProtocalBrowser;

/**
 * Closes the page's popup menu.
 */
public class DismissProtocolClickListener implements View.OnClickListener {
        final ProtocalBrowser browser;

        public DismissProtocolClickListener(ProtocalBrowser browser) {
            this.browser = browser;
        }

        @Override
        public void onClick(View v) {
            browser.popupWindow.dismiss();
        }
    }
