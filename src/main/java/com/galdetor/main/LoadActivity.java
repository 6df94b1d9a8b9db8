/*
 * Splash screen that fades its image in from 0.1 to full opacity over 2000 ms and then hands off
 * to LoadAnimationListener to choose the next screen. The listener reads a count kept under the
 * key "galdetor" to tell a first launch apart, and it checks for a network before opening the main
 * screen. Every resume and pause is reported to AccountHelper.
 */
package com.galdetor.main;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.galdetor.xiyi.R;

import unnamed.AccountHelper;
import unnamed.AppUtils;
import unnamed.LoadDialogCallback;
import unnamed.ToastDialog;

public class LoadActivity extends Activity {
	ImageView splashImage;
	Animation alphaAnimation;

	NotificationManager notificationManager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_load);
		splashImage = (ImageView) findViewById(R.id.loadImage);
		splashImage.setBackgroundResource(R.drawable.load_back);
		alphaAnimation = new AlphaAnimation(0.1f, 1.0f);

		alphaAnimation.setDuration(2000);
		// setAnimation only attaches the animation, which starts when the view is next drawn, so
		// the listener set on the following line still receives onAnimationEnd.
		splashImage.setAnimation(alphaAnimation);
		alphaAnimation.setAnimationListener(new LoadAnimationListener());

	}


	@Override
	public void onResume() {
		super.onResume();
		AccountHelper.onActivityResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		AccountHelper.onActivityPause(this);
	}

	// After the splash fades in: first launch shows the welcome pages,
	// otherwise the main screen opens if a network is available.
	public class LoadAnimationListener implements
			android.view.animation.Animation.AnimationListener {

		private LoadAnimationListener() {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// A returned 0 is treated as the first launch; any other value goes on to the network
			// check.
			int currentCount = AppUtils.getAndIncrementCount("galdetor",
					LoadActivity.this);

			if (currentCount == 0) {

				AppUtils.startActivityWithExtras(LoadActivity.this, null,
						Welcome.class);
				// The splash finishes in both branches that open another screen, so back from
				// there does not return to it.
				finish();
			} else if (AppUtils.isNetworkAvailable(LoadActivity.this)) {
				AppUtils.startActivityWithExtras(LoadActivity.this, null,
						WashActivity.class);
				finish();
			} else {
				// Without a network the splash stays open, and what follows is left to
				// LoadDialogCallback, which holds this activity.
				final ToastDialog toastDialog = new ToastDialog(
						LoadActivity.this, R.style.menudialog, "请先打开数据连接或WiFi");
				toastDialog.setListener(new LoadDialogCallback(LoadActivity.this));
				toastDialog.show();
			}

		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

	}

}
