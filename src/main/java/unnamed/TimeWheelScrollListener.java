/*
 * Keeps BookActivity.timeSlot in step with the time wheel: once a scroll stops, the wheel's
 * current item index is mapped through getTimeSlot, so positions passed mid-scroll are not stored
 * by this listener.
 */
package unnamed;

import com.galdetor.main.BookActivity;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

public class TimeWheelScrollListener implements OnWheelScrollListener {
    final BookActivity activity;

    public TimeWheelScrollListener(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        activity.timeSlot = activity.getTimeSlot(wheel.getCurrentItem());
    }
}
