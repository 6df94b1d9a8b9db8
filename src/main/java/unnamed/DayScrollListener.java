/*
 * Stores the fragment's dateString from the day wheel: once scrolling stops, the selected index is
 * formatted into a date string.
 */
package unnamed;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class DayScrollListener implements OnWheelScrollListener {

	private final PieceWashFragment fragment;
	DayScrollListener(PieceWashFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Only the finished event writes the date, so positions passed mid-scroll are never
		// stored.
		fragment.dateString = fragment.formatDate(wheel.getCurrentItem());
	}
}
