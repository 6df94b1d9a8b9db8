// Stand-in for the kankan wheel widget library (not in any registry): a vertical picker that shows
// the adapter's item views, scrolls by drag and fling, stops on the centre item and tells its
// OnWheelScrollListeners when scrolling starts and finishes.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
	private static final int[] SHADOW_COLORS = { 0xFF111111, 0x00AAAAAA, 0x00AAAAAA };
	private static final int FRAME_DELAY = 10;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	// Pixels the items are moved down from their resting place (negative: up).
	private int scrollingOffset = 0;
	private int itemHeight = 0;
	private boolean drawShadows = true;
	private boolean scrollingPerformed;
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	// Parent of the item views, so their layout parameters are those of a vertical list.
	private final LinearLayout itemsLayout;
	private Map<Integer, View> itemViews = new HashMap<Integer, View>();
	private Map<Integer, View> emptyViews = new HashMap<Integer, View>();

	private final Scroller scroller;
	private int lastScrollY;
	private float lastTouchY;
	private VelocityTracker velocityTracker;
	private final int minFlingVelocity;
	private final Handler animationHandler = new Handler(Looper.getMainLooper());
	private final Runnable animationStep = new Runnable() {
		public void run() {
			stepAnimation();
		}
	};
	private boolean justifying;

	private final Paint centerPaint = new Paint();
	private final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOW_COLORS);
	private final GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOW_COLORS);

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		scroller = new Scroller(context);
		minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
		centerPaint.setColor(0xFFCCCCCC);
		centerPaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		itemViews.clear();
		emptyViews.clear();
		currentItem = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
		scrollingOffset = 0;
		rebuildItems();
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Moves to item index at once; scrolling listeners are not called. */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		stopAnimation();
		// An out-of-range index is clamped to the first or last item in this stub, while the
		// kankan library ignores such a call on a wheel that is not cyclic.
		currentItem = Math.max(0, Math.min(index, count - 1));
		scrollingOffset = 0;
		rebuildItems();
		invalidate();
	}

	public void setDrawShadows(boolean drawShadows) {
		this.drawShadows = drawShadows;
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private int itemWidth() {
		int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
		return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
	}

	// Asks the adapter for the views of the items around the current one and measures them.
	private void rebuildItems() {
		Map<Integer, View> oldItems = itemViews;
		Map<Integer, View> oldEmpty = emptyViews;
		itemViews = new HashMap<Integer, View>();
		emptyViews = new HashMap<Integer, View>();
		itemsLayout.removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		int half = VISIBLE_ITEMS / 2 + 1;
		int widthSpec = MeasureSpec.makeMeasureSpec(itemWidth(), MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			View view;
			if (i >= 0 && i < count) {
				view = viewAdapter.getItem(i, oldItems.get(i), itemsLayout);
				if (view != null) {
					itemViews.put(i, view);
				}
			} else {
				view = viewAdapter.getEmptyItem(oldEmpty.get(i), itemsLayout);
				if (view != null) {
					emptyViews.put(i, view);
				}
			}
			if (view != null) {
				if (view.getParent() != null) {
					((ViewGroup) view.getParent()).removeView(view);
				}
				itemsLayout.addView(view);
				view.measure(widthSpec, heightSpec);
				view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			}
		}
		View current = itemViews.get(currentItem);
		if (current != null && current.getMeasuredHeight() > 0) {
			itemHeight = current.getMeasuredHeight();
		}
	}

	private int getItemHeight() {
		if (itemHeight > 0) {
			return itemHeight;
		}
		if (getHeight() > 0) {
			return getHeight() / VISIBLE_ITEMS;
		}
		return (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			width = getSuggestedMinimumWidth();
			for (View view : itemViews.values()) {
				width = Math.max(width, view.getMeasuredWidth());
			}
		}
		int height = resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw) {
			rebuildItems();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int h = getItemHeight();
		int centerTop = (getHeight() - h) / 2;
		drawItems(canvas, itemViews, centerTop, h);
		drawItems(canvas, emptyViews, centerTop, h);
		canvas.drawLine(0, centerTop, getWidth(), centerTop, centerPaint);
		canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, centerPaint);
		if (drawShadows) {
			int shadowHeight = (int) (1.5 * h);
			topShadow.setBounds(0, 0, getWidth(), shadowHeight);
			topShadow.draw(canvas);
			bottomShadow.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
			bottomShadow.draw(canvas);
		}
	}

	private void drawItems(Canvas canvas, Map<Integer, View> views, int centerTop, int h) {
		for (Map.Entry<Integer, View> entry : views.entrySet()) {
			View view = entry.getValue();
			int top = centerTop + scrollingOffset + (entry.getKey() - currentItem) * h
					+ (h - view.getHeight()) / 2;
			if (top + view.getHeight() < 0 || top > getHeight()) {
				continue;
			}
			canvas.save();
			canvas.translate((getWidth() - view.getWidth()) / 2, top);
			view.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			stopAnimation();
			lastTouchY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int delta = (int) (event.getY() - lastTouchY);
			if (delta != 0) {
				startScrolling();
				doScroll(delta);
				lastTouchY += delta;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			if (scrollingPerformed && Math.abs(velocity) > minFlingVelocity) {
				lastScrollY = 0;
				justifying = false;
				scroller.fling(0, 0, 0, velocity, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
				animationHandler.post(animationStep);
			} else if (scrollingPerformed) {
				justify();
			}
			break;
		}
		return true;
	}

	// Moves the items by delta pixels; the item nearest the centre becomes the current item.
	private void doScroll(int delta) {
		int h = getItemHeight();
		int count = getItemsCount();
		scrollingOffset += delta;
		int steps = Math.round((float) scrollingOffset / h);
		int pos = currentItem - steps;
		boolean atEnd = false;
		if (pos < 0) {
			pos = 0;
			atEnd = true;
		} else if (pos > count - 1) {
			pos = count - 1;
			atEnd = true;
		}
		scrollingOffset -= (currentItem - pos) * h;
		scrollingOffset = Math.max(-h / 2, Math.min(h / 2, scrollingOffset));
		if (atEnd && !justifying && !scroller.isFinished()) {
			scroller.forceFinished(true);
		}
		if (pos != currentItem) {
			currentItem = pos;
			rebuildItems();
		}
		invalidate();
	}

	private void justify() {
		if (scrollingOffset == 0) {
			finishScrolling();
			return;
		}
		lastScrollY = 0;
		justifying = true;
		scroller.startScroll(0, 0, 0, -scrollingOffset, 200);
		animationHandler.post(animationStep);
	}

	private void stepAnimation() {
		boolean more = scroller.computeScrollOffset();
		int y = scroller.getCurrY();
		int delta = y - lastScrollY;
		lastScrollY = y;
		if (delta != 0) {
			doScroll(delta);
		}
		if (more && !scroller.isFinished()) {
			animationHandler.postDelayed(animationStep, FRAME_DELAY);
		} else if (justifying) {
			justifying = false;
			scrollingOffset = 0;
			invalidate();
			finishScrolling();
		} else {
			justify();
		}
	}

	private void stopAnimation() {
		animationHandler.removeCallbacks(animationStep);
		scroller.forceFinished(true);
		justifying = false;
	}

	private void startScrolling() {
		if (!scrollingPerformed) {
			scrollingPerformed = true;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (scrollingPerformed) {
			scrollingPerformed = false;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingFinished(this);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		animationHandler.removeCallbacks(animationStep);
		super.onDetachedFromWindow();
	}
}
