/*
 * Runs the payment status check off the UI thread and posts its boolean as message 2, which
 * MoneyPayHandler toasts before closing the screen.
 */
package unnamed;

import android.os.Message;

import com.galdetor.order.MoneyPay;

public class PayStatusCheckRunnable implements Runnable {

	final MoneyPay payActivity;

	public PayStatusCheckRunnable(final MoneyPay payActivity) {
		this.payActivity = payActivity;
	}

	public void run() {
		AlipayClient client = new AlipayClient(payActivity);
		boolean result = client.checkStatus();

		Message msg = new Message();
		msg.what = 2;
		msg.obj = result;

		payActivity.getPayHandler(payActivity).sendMessage(msg);
	}
}
