/*
 * Drives the wave view animation with two messages that each re-post themselves. Message 1 redraws
 * the view and advances its phase every millisecond. Any other what value moves the amplitude up
 * and down between 1 and 101 every 15 ms, using the view's growing and shrinking flags.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galdetor.myviews.WaveRipView;

public class WaveRipHandler extends Handler {

	final WaveRipView view;

	public WaveRipHandler(final WaveRipView view) {
		this.view = view;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// 每次前进 10 度，满 360 度归零
			this.view.invalidate();
			// Phase steps 0, 10, …, 350, and 360 resets to 0, so it wraps only when it starts at a
			// multiple of 10.
			WaveRipView.setPhase(this.view, WaveRipView.getPhase(this.view) + 10);

			if (WaveRipView.getPhase(this.view) == 360) {
				WaveRipView.setPhase(this.view, 0);
			}

			// Re-posts itself, so the loop runs until message 1 is removed from view.handler.
			view.handler.sendEmptyMessageDelayed(1, 1);
		} else {
			// Growth needs a positive amplitude, so at 0 it stays still unless shrinking is set.
			if (WaveRipView.getAmplitude(this.view) > 0 && WaveRipView.isGrowing(this.view)) {
				WaveRipView.setAmplitude(this.view, WaveRipView.getAmplitude(this.view) + 1);
			}

			// Example: growing from 100 reaches 101, which turns shrinking on and steps down to
			// 100. Each later tick subtracts 1 until it reaches 1, then growing resumes.
			if (WaveRipView.getAmplitude(this.view) > 100 || WaveRipView.isShrinking(this.view)) {
				WaveRipView.setGrowing(this.view, false);
				WaveRipView.setShrinking(this.view, true);
				WaveRipView.setAmplitude(this.view, WaveRipView.getAmplitude(this.view) - 1);

				if (WaveRipView.getAmplitude(this.view) <= 1) {
					WaveRipView.setGrowing(this.view, true);
					WaveRipView.setShrinking(this.view, false);
				}
			}

			// Re-posts this message, keeping the amplitude loop running every 15 ms.
			view.handler.sendEmptyMessageDelayed(2, 15);
		}
	}
}
