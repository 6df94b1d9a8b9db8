/*
 * Draws its drawable as a circle. onDraw gets a bitmap for the drawable, scales it to cover the
 * whole view while keeping its aspect ratio, centres it, and paints the inscribed circle through a
 * bitmap shader. The parent's onDraw is never called, so only the circle is painted.
 */
package com.galdetor.myviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：把图片居中裁剪后画在内切圆里
 */
public class CircleImageView extends ImageView {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix matrix = new Matrix();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		// Nothing is drawn when there is no drawable or the view has no size yet.
		Bitmap bitmap = getBitmap(getDrawable(), w, h);
		if (bitmap == null) {
			return;
		}
		// The larger factor makes the image cover both dimensions. For example, a 200x100 bitmap
		// in a 100x100 view scales by 1.0 and is shifted 50 left, so its middle fills the circle.
		float scale = Math.max((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate((w - bitmap.getWidth() * scale) / 2f,
				(h - bitmap.getHeight() * scale) / 2f);
		// CLAMP would repeat edge pixels if the scaled bitmap fell short of the circle, but the
		// covering scale prevents that.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		// The radius is half the smaller side, so a non-square view gets a centred circle with
		// empty space at the sides.
		canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
	}

	private Bitmap getBitmap(Drawable drawable, int w, int h) {
		if (drawable == null || w == 0 || h == 0) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// A drawable that is not a bitmap is rendered into a new bitmap at its intrinsic size.
		// When it reports no size, as a plain colour drawable does with -1, the view's size is
		// used instead.
		int bw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : w;
		int bh = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : h;
		Bitmap bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, bw, bh);
		drawable.draw(canvas);
		return bitmap;
	}
}
