/*
 * Passes the order detail reply to the activity for parsing.
 */
package unnamed;

import com.galdetor.order.OrderInfoActivity;

public class OrderInfoCallback implements ResultCallback {

	final OrderInfoActivity activity;

	public OrderInfoCallback(final OrderInfoActivity activity) {
		this.activity = activity;
	}

	public void callback(String json) {
		activity.parseOrderInfo(json);

		// Checked after parsing, so the loading dialog closes only when the activity's
		// loadAttempts counter is zero by then.
		if (activity.loadAttempts == 0) {
			AppUtils.dismissLoadingDialog();
		}
	}

}
