/*
 * A vertical letter index. onDraw splits the height into 27 equal rows for A to Z and #,
 * highlighting the chosen one. dispatchTouchEvent maps the finger's y position to a row. Moving
 * onto a new row reports the letter to the listener and shows it in the optional overlay text
 * view, and lifting or cancelling clears the highlight and hides the overlay. Every touch is
 * consumed by this view.
 */
package com.galdetor.sort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条：A-Z 与 #，按下或滑动时回调当前字母
 */
public class SideBar extends View {
	private static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z", "#" };
	private OnLetterChangedListener listener;
	/**
	 * Index of the highlighted letter, or -1 when none is highlighted.
	 */
	private int choose = -1;
	private Paint paint = new Paint();
	private TextView textView;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 选中字母时在中间放大显示的文字框
	 */
	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnLetterChangedListener(OnLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer division can leave a few pixels unused at the bottom; for example, 550px gives
		// rows of 20px, which cover only 540px.
		int singleHeight = height / letters.length;
		float density = getResources().getDisplayMetrics().density;
		for (int i = 0; i < letters.length; i++) {
			paint.reset();
			paint.setColor(i == choose ? Color.parseColor("#2DA7E0") : Color.parseColor("#666666"));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(12 * density);
			float x = width / 2 - paint.measureText(letters[i]) / 2;
			// Each letter's baseline sits at the bottom of its row.
			float y = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// The row comes from the fraction of the full height; for example, y 270 in a 540px view
		// gives index 13, which is N.
		int index = (int) (event.getY() / getHeight() * letters.length);
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			invalidate();
			return true;
		}
		// Touches above or below the bar give out-of-range indexes and are ignored, and staying on
		// the same row does not repeat the callback.
		if (index != choose && index >= 0 && index < letters.length) {
			if (listener != null) {
				listener.onLetterChanged(letters[index]);
			}
			if (textView != null) {
				textView.setText(letters[index]);
				textView.setVisibility(View.VISIBLE);
			}
			choose = index;
			invalidate();
		}
		// Returning true claims the whole gesture, so move events keep arriving after the down
		// event.
		return true;
	}

	public interface OnLetterChangedListener {
		void onLetterChanged(String s);
	}
}
