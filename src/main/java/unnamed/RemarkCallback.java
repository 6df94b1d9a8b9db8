/*
 * Hands the remark list reply to the activity for parsing, then closes the loading dialog once
 * parseRemarks returns.
 */
package unnamed;

import com.galdetor.mine.RemarkActivity;

public class RemarkCallback implements ResultCallback {

	final RemarkActivity remarkActivity;

	public RemarkCallback(final RemarkActivity remarkActivity) {
		this.remarkActivity = remarkActivity;
	}

	public void callback(String json) {
		remarkActivity.parseRemarks(json);
		AppUtils.dismissLoadingDialog();
	}

}
