/*
 * Updates BookActivity's dateText from the day wheel's current index through formatDate. Scroll
 * start is ignored, so the text changes only after scrolling has stopped.
 */
package unnamed;

import com.galdetor.main.BookActivity;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

public class DayWheelScrollListener implements OnWheelScrollListener {
    final BookActivity activity;

    public DayWheelScrollListener(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        activity.dateText = activity.formatDate(wheel.getCurrentItem());
    }
}
