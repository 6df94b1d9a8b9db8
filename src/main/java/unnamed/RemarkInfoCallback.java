/*
 * Passes the remark detail reply to parseResult, then closes the loading dialog once it returns.
 */
package unnamed;

import com.galdetor.mine.RemarkInfoActivity;

public class RemarkInfoCallback implements ResultCallback {

	final RemarkInfoActivity infoActivity;

	public RemarkInfoCallback(final RemarkInfoActivity infoActivity) {
		this.infoActivity = infoActivity;
	}

	public void callback(String json) {
		infoActivity.parseResult(json);
		AppUtils.dismissLoadingDialog();
	}
}
