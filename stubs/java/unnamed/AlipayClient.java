// Stand-in for the Alipay payment SDK: no payment can be made here, so every payment answers
// unpaid (status 6001, cancelled) and every status check answers false.
package unnamed;

import android.app.Activity;
import android.util.Log;

public class AlipayClient {
	private static final String UNPAID_RESULT = "resultStatus={6001};memo={用户中途取消};result={}";

	private final Activity activity;

	public AlipayClient(Activity activity) {
		this.activity = activity;
	}

	/** Pays order orderId; answers the SDK's result string. */
	public String pay(String orderId) {
		Log.d("AlipayClient", activity.getClass().getSimpleName() + " pay " + orderId + ": unpaid");
		return UNPAID_RESULT;
	}

	/** Whether the device has a usable Alipay account. */
	public boolean checkStatus() {
		return false;
	}
}
