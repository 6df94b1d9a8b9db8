// Stand-in for the kankan wheel widget library (not in any registry): scrolling callbacks of WheelView.
package kankan.wheel.widget;

public interface OnWheelScrollListener {
	/** Called when the wheel starts moving (drag or fling). */
	void onScrollingStarted(WheelView wheel);

	/** Called when the wheel has stopped on an item. */
	void onScrollingFinished(WheelView wheel);
}
