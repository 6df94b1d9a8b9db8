// The start of the app under Robolectric, its host here: starts the stand-in server, opens the
// manifest's launcher activity, lets the splash run out and follows the screens it opens, printing
// each screen's name and the texts it shows. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
package stubserver;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		StubServer.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get();
		for (int step = 0; step < 5; step++) {
			show(screen);
			Intent next = null;
			for (int i = 0; i < 100 && next == null; i++) {
				ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
				next = Shadows.shadowOf(screen).getNextStartedActivity();
			}
			if (next == null) {
				return;
			}
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
		}
	}

	/** Prints the screen's class and the texts of its visible views. */
	static void show(Activity screen) {
		List<String> texts = new ArrayList<String>();
		collect(screen.getWindow().getDecorView(), texts);
		System.out.println("screen: " + screen.getClass().getName());
		System.out.println("texts: " + texts);
	}

	static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
