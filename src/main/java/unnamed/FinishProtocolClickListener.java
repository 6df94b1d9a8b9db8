/*
 * Holds the ProtocalBrowser it belongs to. Any click on the view it is attached to finishes that
 * browser activity.
 */
package unnamed;

import android.view.View;

import com.galdetor.browser.ProtocalBrowser;

/**
 * The back button closes the page.
 */
public class FinishProtocolClickListener implements View.OnClickListener {
        final ProtocalBrowser browser;

        public FinishProtocolClickListener(ProtocalBrowser browser) {
            this.browser = browser;
        }

        @Override
        public void onClick(View v) {
            browser.finish();
        }
    }
