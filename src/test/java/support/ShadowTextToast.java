/*
 * A shadow for Toast that gives text toasts a view holding their message.
 */
package support;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's Toast.makeText gives a toast without a view, but for an app targeting an SDK below 30
 * a text toast has one: a LinearLayout holding the message, which AppUtils.showToast styles.
 * Every test (and the start) gets it from robolectric.properties; the latest toast's text reads as usual.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		// Starts from ShadowToast.makeText so the toast keeps the text that getTextOfLatestToast
		// reports.
		Toast toast = ShadowToast.makeText(context, text, duration);
		LinearLayout view = new LinearLayout(context);
		TextView message = new TextView(context);
		message.setText(text);
		view.addView(message);
		// The message sits inside a LinearLayout, the shape the class comment says
		// AppUtils.showToast styles.
		toast.setView(view);
		return toast;
	}
}
