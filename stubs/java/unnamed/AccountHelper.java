// Stand-in for the push service SDK: binds this device to an alias and tags. There is no push
// server here, so the binding is kept in memory and answered with success (0) on the main thread.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class AccountHelper {
	private static final String TAG = "AccountHelper";
	private static final int SUCCESS = 0;

	private static String alias;
	private static Set<String> tags = Collections.emptySet();
	// Name of the screen in front, as the SDK counts sessions by it.
	private static String resumedActivity;

	/** Binds alias and tags; a null alias or null tags leaves that part as it was. */
	public static void bindAccountSet(Context context, String newAlias, Set<String> newTags,
			ResultListener listener) {
		synchronized (AccountHelper.class) {
			if (newAlias != null) {
				alias = newAlias;
			}
			if (newTags != null) {
				tags = Collections.unmodifiableSet(new LinkedHashSet<String>(newTags));
			}
		}
		answer(listener);
	}

	/** Binds the alias, keeping the tags. */
	public static void bindAccount(Context context, String newAlias, ResultListener listener) {
		bindAccountSet(context, newAlias, null, listener);
	}

	public static void onActivityResume(Activity activity) {
		resumedActivity = activity.getClass().getName();
		Log.d(TAG, "resume " + resumedActivity);
	}

	public static void onActivityPause(Activity activity) {
		if (activity.getClass().getName().equals(resumedActivity)) {
			resumedActivity = null;
		}
		Log.d(TAG, "pause " + activity.getClass().getName());
	}

	private static void answer(final ResultListener listener) {
		if (listener == null) {
			return;
		}
		final String boundAlias;
		final Set<String> boundTags;
		synchronized (AccountHelper.class) {
			boundAlias = alias;
			boundTags = tags;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.gotResult(SUCCESS, boundAlias, boundTags);
			}
		});
	}
}
