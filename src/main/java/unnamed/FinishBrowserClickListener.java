/*
 * Holds the MessageBrowser it belongs to. Any click on the view it is attached to finishes that
 * browser activity.
 */
package unnamed;

import android.view.View;

import com.galdetor.browser.MessageBrowser;

/**
 * The back button closes the page.
 */
public class FinishBrowserClickListener implements View.OnClickListener {
        final MessageBrowser browser;

        public FinishBrowserClickListener(MessageBrowser browser) {
            this.browser = browser;
        }

        @Override
        public void onClick(View v) {
            browser.finish();
        }
    }
