/*
 * Helpers shared by the Robolectric tests: they start and reset StubServer, store a login token
 * where the app reads it, open activities and pump the main looper until async replies have
 * landed.
 */
package support;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;
import unnamed.AppUtils;

/** What the job tests share: the stand-in server, a logged-in user, and waiting for replies. */
public final class Flow {

	private Flow() {
	}

	/** Starts the stand-in server (once per JVM) with fresh state. */
	public static void server() {
		StubServer.start();
		StubServer.reset();
	}

	/** Logs the phone in on the server and stores its token where the app reads it. */
	public static String login(String phone) {
		String token = StubServer.token(phone);
		AppUtils.saveDbValue("accessToken", token);
		return token;
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	public static boolean until(Callable<Boolean> condition) {
		try {
			// 200 rounds of 50 ms looper time make the ten seconds; the short real sleep lets
			// other threads post their results.
			for (int i = 0; i < 200; i++) {
				ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
				if (condition.call()) {
					return true;
				}
				Thread.sleep(10);
			}
			return condition.call();
		} catch (Exception e) {
			// A throwing condition becomes a test failure rather than a checked exception.
			throw new AssertionError(e);
		}
	}

	/** Idles the main looper for the given milliseconds, for replies that change nothing visible. */
	public static void idle(long millis) {
		// The looper runs in rounds of 50 ms, so 500 ms is ten rounds; an interrupt ends the wait
		// early.
		for (long t = 0; t < millis; t += 50) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Opens the activity (created, started, resumed and shown). */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The intent the activity started last, after waiting for it; null if none. */
	public static Intent started(final Activity activity) {
		final Intent[] next = new Intent[1];
		until(new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity removes the intent it returns, so each call gives the
				// next intent not yet taken.
				next[0] = Shadows.shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}
}
