/*
 * Passes the region list reply to the sort activity for parsing, then closes the loading dialog.
 */
package unnamed;

import com.galdetor.sort.SortActivity;

public class SortCallback implements ResultCallback {

	final SortActivity activity;

	public SortCallback(final SortActivity activity) {
		this.activity = activity;
	}

	public void callback(String json) {
		activity.parseRegions(json);
		AppUtils.dismissLoadingDialog();
	}

}
