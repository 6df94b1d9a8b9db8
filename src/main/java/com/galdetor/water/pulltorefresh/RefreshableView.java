/*
 * A plain LinearLayout with only the two standard constructors, so it can be built in code or
 * inflated from XML.
 */
package com.galdetor.water.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 送水订单详情页的外层布局
 */
public class RefreshableView extends LinearLayout {

	public RefreshableView(Context context) {
		super(context);
	}

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
