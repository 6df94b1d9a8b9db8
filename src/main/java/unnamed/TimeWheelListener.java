/*
 * Keeps the booking fragment's timeSlot in step with the time wheel. When scrolling stops, the
 * item index goes through timeSlotForIndex; scroll starts are ignored.
 */
package unnamed;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class TimeWheelListener implements OnWheelScrollListener {
    final BookFragment fragment;

    TimeWheelListener(BookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        fragment.timeSlot = fragment.timeSlotForIndex(wheel.getCurrentItem());


    }
}
