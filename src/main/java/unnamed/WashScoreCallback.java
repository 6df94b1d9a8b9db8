/*
 * Passes the score reply to the activity for parsing, then closes the loading dialog.
 */
package unnamed;

import com.galdetor.mine.WashScore;

public class WashScoreCallback implements ResultCallback {

	final WashScore score;

	public WashScoreCallback(final WashScore score) {
		this.score = score;
	}

	public void callback(String json) {
		score.parseResult(json);
		AppUtils.dismissLoadingDialog();
	}

}
