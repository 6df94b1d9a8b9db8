// Stand-in for the "cuter" image crop library: shows a picture under a centred crop frame of the
// crop size's shape; the picture is moved by dragging and zoomed by pinching, always covering the
// frame. getCroppedBitmap() gives the part inside the frame at exactly the crop size.
package com.example.cuter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class CuterBitmap extends View {
	private static final int MAX_IMAGE_SIDE = 2048;
	private static final float MAX_ZOOM = 4f;

	private Bitmap bitmap;
	private int cropWidth = 200;
	private int cropHeight = 200;
	private boolean showText;
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint maskPaint = new Paint();

	// Picture placement in view pixels: its scale and top-left corner. Reset when the frame changes.
	private float scale;
	private float imageLeft;
	private float imageTop;
	private boolean placed;
	private final RectF placedFrame = new RectF();

	private float lastX;
	private float lastY;
	private final ScaleGestureDetector scaleDetector;

	public CuterBitmap(Context context) {
		this(context, null);
	}

	public CuterBitmap(Context context, AttributeSet attrs) {
		super(context, attrs);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setColor(Color.WHITE);
		framePaint.setStrokeWidth(2);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(sp(14));
		maskPaint.setColor(0x99000000);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
	}

	/**
	 * Loads the picture from a file path or a file:// or content:// url, scaled down by a power of
	 * two when it is very large.
	 */
	public void setImagePath(String path) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		decode(path, bounds);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_IMAGE_SIDE) {
			options.inSampleSize *= 2;
		}
		bitmap = decode(path, options);
		placed = false;
		invalidate();
	}

	private Bitmap decode(String path, BitmapFactory.Options options) {
		if (!path.contains("://")) {
			return BitmapFactory.decodeFile(path, options);
		}
		InputStream in = null;
		try {
			in = getContext().getContentResolver().openInputStream(Uri.parse(path));
			return BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
			}
		}
	}

	public void setFrameColor(int color) {
		framePaint.setColor(color);
		invalidate();
	}

	/** Width of the frame's line in dp. */
	public void setFrameWidth(int width) {
		framePaint.setStrokeWidth(width * getResources().getDisplayMetrics().density);
		invalidate();
	}

	/** Size in pixels of the cropped picture; the frame on screen has its shape. */
	public void setCropSize(int width, int height) {
		cropWidth = Math.max(1, width);
		cropHeight = Math.max(1, height);
		placed = false;
		invalidate();
	}

	/** Whether the crop size is written above the frame. */
	public void setShowText(boolean showText) {
		this.showText = showText;
		invalidate();
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
		invalidate();
	}

	/** Text size in sp. */
	public void setTextSize(float size) {
		textPaint.setTextSize(sp(size));
		invalidate();
	}

	/** The picture inside the frame, cropWidth x cropHeight pixels, or null without a picture. */
	public Bitmap getCroppedBitmap() {
		if (bitmap == null) {
			return null;
		}
		RectF frame = getFrame();
		ensurePlaced(frame);
		Bitmap cropped = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(cropped);
		canvas.drawColor(Color.WHITE);
		canvas.scale(cropWidth / frame.width(), cropHeight / frame.height());
		canvas.translate(-frame.left, -frame.top);
		drawImage(canvas);
		return cropped;
	}

	// The frame in view pixels: the crop size, shrunk to fit the view with a margin; when the
	// view has no size yet, the crop size itself.
	private RectF getFrame() {
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		if (viewWidth <= 0 || viewHeight <= 0) {
			return new RectF(0, 0, cropWidth, cropHeight);
		}
		float fit = Math.min(1f, Math.min(viewWidth * 0.9f / cropWidth, viewHeight * 0.8f / cropHeight));
		float w = cropWidth * fit;
		float h = cropHeight * fit;
		float left = (viewWidth - w) / 2;
		float top = (viewHeight - h) / 2;
		return new RectF(left, top, left + w, top + h);
	}

	// First placement for a frame: the smallest scale that covers it, centred on it.
	private void ensurePlaced(RectF frame) {
		if (placed && frame.equals(placedFrame)) {
			return;
		}
		scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
		imageLeft = frame.centerX() - bitmap.getWidth() * scale / 2;
		imageTop = frame.centerY() - bitmap.getHeight() * scale / 2;
		placedFrame.set(frame);
		placed = true;
	}

	private void drawImage(Canvas canvas) {
		canvas.save();
		canvas.translate(imageLeft, imageTop);
		canvas.scale(scale, scale);
		canvas.drawBitmap(bitmap, 0, 0, imagePaint);
		canvas.restore();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null) {
			return;
		}
		RectF frame = getFrame();
		ensurePlaced(frame);
		drawImage(canvas);
		canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
		canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
		canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
		canvas.drawRect(frame, framePaint);
		if (showText) {
			canvas.drawText(cropWidth + " x " + cropHeight, frame.centerX(),
					frame.top - framePaint.getStrokeWidth() - textPaint.descent(), textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				imageLeft += event.getX() - lastX;
				imageTop += event.getY() - lastY;
				keepFrameCovered();
				invalidate();
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			int other = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(other);
			lastY = event.getY(other);
			break;
		}
		return true;
	}

	private void zoom(float factor, float focusX, float focusY) {
		RectF frame = getFrame();
		ensurePlaced(frame);
		float minScale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
		float newScale = Math.max(minScale, Math.min(minScale * MAX_ZOOM, scale * factor));
		imageLeft = focusX - (focusX - imageLeft) * newScale / scale;
		imageTop = focusY - (focusY - imageTop) * newScale / scale;
		scale = newScale;
		keepFrameCovered();
		invalidate();
	}

	// Moves the picture back so no part of the frame is left empty.
	private void keepFrameCovered() {
		RectF frame = getFrame();
		float right = imageLeft + bitmap.getWidth() * scale;
		float bottom = imageTop + bitmap.getHeight() * scale;
		if (imageLeft > frame.left) {
			imageLeft = frame.left;
		} else if (right < frame.right) {
			imageLeft += frame.right - right;
		}
		if (imageTop > frame.top) {
			imageTop = frame.top;
		} else if (bottom < frame.bottom) {
			imageTop += frame.bottom - bottom;
		}
	}

	private float sp(float size) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
	}
}
