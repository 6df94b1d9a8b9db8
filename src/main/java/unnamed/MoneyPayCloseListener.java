/*
 * Closes the payment screen when its close view is clicked.
 */
package unnamed;

import android.view.View;

import com.galdetor.order.MoneyPay;

public class MoneyPayCloseListener implements View.OnClickListener {

	final MoneyPay payActivity;

	public MoneyPayCloseListener(final MoneyPay payActivity) {
		this.payActivity = payActivity;
	}

	public void onClick(View view) {
		payActivity.finish();
	}
}
