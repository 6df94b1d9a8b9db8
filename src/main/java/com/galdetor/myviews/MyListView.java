/*
 * Tracks pull-to-refresh with a small state machine (DONE, PULL, RELEASE, REFRESHING) driven by
 * touch events. setState is the single place that updates the header's text, spinner and top
 * padding for each state. The header is hidden by a negative top padding equal to its measured
 * height and revealed by shrinking that padding as the finger moves. Touch tracking is skipped
 * until a refresh listener is set, and the list's normal scrolling always runs afterwards.
 */
package com.galdetor.myviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新列表：列表在顶部时下拉超过头部高度后松开，调用监听器的 onRefresh()，
 * 直到 onRefreshComplete() 或 clearItems() 收起头部。
 */
public class MyListView extends ListView {
	private static final int DONE = 0;
	private static final int PULL = 1;
	private static final int RELEASE = 2;
	private static final int REFRESHING = 3;
	// 手指移动距离与头部露出距离之比
	private static final int RATIO = 3;

	private LinearLayout headerView;
	private TextView tipText;
	private ProgressBar progressBar;
	private int headerHeight;
	private int state = DONE;
	private boolean tracking = false;
	private float startY;
	private OnRefreshListener listener;

	public MyListView(Context context) {
		super(context);
		init(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Converts 12dp of padding to pixels for the current screen density.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(View.GONE);
		headerView.addView(progressBar);
		tipText = new TextView(context);
		tipText.setPadding(pad, pad, pad, pad);
		tipText.setText("下拉刷新");
		headerView.addView(tipText);
		// The header is measured before it is attached so its natural height is known, both for
		// hiding it and as the release threshold.
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -headerHeight, 0, 0);
		// The header is added as a non-selectable header view, so it sits at position 0 of the
		// list.
		addHeaderView(headerView, null, false);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * 刷新结束，收起头部
	 */
	public void onRefreshComplete() {
		setState(DONE);
	}

	/**
	 * 清空列表中的数据行并结束刷新
	 */
	public void clearItems() {
		// Removing the adapter drops every data row.
		setAdapter(null);
		setState(DONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (listener != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A pull counts only when the gesture starts with the first item in view.
				// Otherwise tracking begins on the first move event that finds the list back at
				// the top, and distance is measured from that point.
				tracking = getFirstVisiblePosition() == 0;
				startY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!tracking && getFirstVisiblePosition() == 0) {
					tracking = true;
					startY = ev.getY();
				}
				if (tracking && state != REFRESHING) {
					// Finger travel is divided by RATIO. For example, with a 60px header a 240px
					// drag gives an offset of 80, which reaches RELEASE and sets the top padding
					// to 20, pushing the fully shown header 20px lower.
					int offset = (int) (ev.getY() - startY) / RATIO;
					if (offset > 0) {
						setState(offset >= headerHeight ? RELEASE : PULL);
						headerView.setPadding(0, offset - headerHeight, 0, 0);
					} else if (state != DONE) {
						setState(DONE);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				tracking = false;
				// Only a release past the threshold starts a refresh, and a shorter pull snaps the
				// header shut. After a refresh starts, the header stays open until
				// onRefreshComplete or clearItems is called.
				if (state == RELEASE) {
					setState(REFRESHING);
					listener.onRefresh();
				} else if (state == PULL) {
					setState(DONE);
				}
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	private void setState(int newState) {
		state = newState;
		switch (newState) {
		case PULL:
			tipText.setText("下拉刷新");
			break;
		case RELEASE:
			tipText.setText("松开刷新");
			break;
		case REFRESHING:
			tipText.setText("正在刷新...");
			progressBar.setVisibility(View.VISIBLE);
			headerView.setPadding(0, 0, 0, 0);
			break;
		default:
			tipText.setText("下拉刷新");
			progressBar.setVisibility(View.GONE);
			headerView.setPadding(0, -headerHeight, 0, 0);
			break;
		}
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}
}
