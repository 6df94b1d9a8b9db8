/*
 * Stores the fragment's timeSlot from the time-slot wheel: when scrolling stops, the selected
 * index is mapped through getTimeSlot.
 */
package unnamed;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class TimeSlotScrollListener implements OnWheelScrollListener {
	private final PieceWashFragment fragment;

	TimeSlotScrollListener(PieceWashFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Scroll start is ignored, so the fragment keeps only the last settled choice.
		fragment.timeSlot = fragment.getTimeSlot(wheel.getCurrentItem());
	}
}
