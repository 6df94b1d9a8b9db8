/*
 * All state is one static field shared by every screen. onActivityStart records the activity's
 * simple class name, and log puts that name in brackets before the exception text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Logs caught errors with the screen that was in front when they happened.
 */
public class ErrorLogger {

	private static final String TAG = "ErrorLogger";

	private static String currentScreen = "";

	public static void log(Context context, String tag, Exception e) {
		Log.e(tag, "[" + currentScreen + "] " + e, e);
	}

	public static void onActivityStart(Activity activity) {
		currentScreen = activity.getClass().getSimpleName();
		Log.d(TAG, "start " + currentScreen);
	}

	public static void onActivityStop(Activity activity) {
		String name = activity.getClass().getSimpleName();
		Log.d(TAG, "stop " + name);
		// A stop clears the name only if it is the recorded one. After starting A, starting B,
		// then stopping A, the name stays "B".
		if (name.equals(currentScreen)) {
			currentScreen = "";
		}
	}
}
