/*
 * Records which wheel item is current once scrolling finishes. WashConfirmClickListener later
 * reads that pageIndex, and positions passed during the scroll are never stored.
 */
package unnamed;

import com.galdetor.main.WashActivity;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

public class WashWheelScrollListener implements OnWheelScrollListener {
        final WashActivity activity;

        public WashWheelScrollListener(WashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // A scroll that ends on item 3 sets pageIndex to 3.
            activity.pageIndex = wheel.getCurrentItem();
        }
    }
