/*
 * Keeps the booking fragment's dateLabel in step with the day wheel. When scrolling stops,
 * formatDate turns the wheel index into a label; scroll starts are ignored.
 */
package unnamed;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class DayWheelListener implements OnWheelScrollListener {
    final BookFragment fragment;

    DayWheelListener(BookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        fragment.dateLabel = fragment.formatDate(wheel.getCurrentItem());
    }
}
