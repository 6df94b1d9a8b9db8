/*
 * Draws a horizontal progress bar where the percentage text travels along the line, with the
 * reached part before the text in blue and the unreached part after it in grey. setProgress clamps
 * the value and triggers a redraw. onMeasure makes the height one line of text plus padding.
 */
package com.galdetor.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载进度条：已完成部分、百分比数字、未完成部分排成一行
 */
public class NumberProgressBar extends View {
	/**
	 * Progress is held in whole percent, from 0 to 100.
	 */
	private static final int MAX = 100;
	private static final int REACHED_COLOR = Color.rgb(66, 145, 241);
	private static final int UNREACHED_COLOR = Color.rgb(204, 204, 204);

	private int progress = 0;
	private final float density;
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NumberProgressBar(Context context) {
		this(context, null);
	}

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		textPaint.setColor(REACHED_COLOR);
		// Text size uses scaledDensity so it follows the user's font-size setting, while the
		// stroke width uses plain density.
		textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
		barPaint.setStrokeWidth(2 * density);
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(MAX, progress));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (textPaint.descent() - textPaint.ascent()) + getPaddingTop()
				+ getPaddingBottom();
		// The width is whatever the parent offers. The height asks for one text line, and
		// resolveSize enforces an exact or at-most limit from the parent.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String text = progress + "%";
		float gap = 3 * density;
		float left = getPaddingLeft();
		float right = getWidth() - getPaddingRight();
		float centerY = getHeight() / 2f;
		float textWidth = textPaint.measureText(text);
		// The text moves across the width left after the text itself, so at 100 it ends flush with
		// the right edge. For example, 300px of free width at 50 puts the text start 150px from
		// the left edge.
		float textStart = left + (right - left - textWidth) * progress / MAX;
		// At 0 the text starts at the left edge and the reached line is skipped; the line's end is
		// clamped so it never runs backwards.
		if (textStart > left) {
			barPaint.setColor(REACHED_COLOR);
			canvas.drawLine(left, centerY, Math.max(left, textStart - gap), centerY, barPaint);
		}
		// Subtracting the average of descent and ascent centres the text vertically on centerY,
		// because ascent is negative.
		canvas.drawText(text, textStart,
				centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		// The unreached line is drawn only when room is left after the text and the gap, so it
		// disappears at 100.
		if (textStart + textWidth + gap < right) {
			barPaint.setColor(UNREACHED_COLOR);
			canvas.drawLine(textStart + textWidth + gap, centerY, right, centerY, barPaint);
		}
	}
}
