/*
 * Runs the blocking payment call for one order off the UI thread and posts the raw result string
 * to the activity's handler as message 1.
 */
package unnamed;

import android.os.Message;

import com.galdetor.order.MoneyPay;

public class AlipayPayRunnable implements Runnable {

	final MoneyPay payActivity;
	private final String orderId;

	public AlipayPayRunnable(final MoneyPay payActivity, String orderId) {
		this.payActivity = payActivity;
		this.orderId = orderId;
	}

	public void run() {
		AlipayClient client = new AlipayClient(payActivity);

		String result = client.pay(orderId);

		// MoneyPayHandler treats what 1 as a payment result string to parse.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		payActivity.getPayHandler(payActivity).sendMessage(msg);
	}
}
