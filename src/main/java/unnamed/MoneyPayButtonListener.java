/*
 * Forwards a pay button click to the payment activity and logs any exception from pay instead of
 * letting it escape the click handler.
 */
package unnamed;

import android.view.View;

import com.galdetor.order.MoneyPay;

public class MoneyPayButtonListener implements View.OnClickListener {

	final MoneyPay payActivity;

	public MoneyPayButtonListener(final MoneyPay payActivity) {
		this.payActivity = payActivity;
	}

	public void onClick(View view) {
		try {
			payActivity.pay(view);
		} catch (Exception e) {
			ErrorLogger.log(payActivity.getApplicationContext(), "error", e);
		}
	}
}
