/*
 * On click, builds the payment page address from the order id and access token, opens it in the
 * in-app browser activity, and closes the payment screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galdetor.browser.MessageBrowser;
import com.galdetor.order.MoneyPay;

public class MoneyPayBrowserListener implements View.OnClickListener {

	final MoneyPay payActivity;

	public MoneyPayBrowserListener(final MoneyPay payActivity) {
		this.payActivity = payActivity;
	}

	// 在内置浏览器中打开支付页面
	public void onClick(View v) {

		// The order id and token go into the query string as they are, with no URL encoding.
		String url = "https://shop.example/"
				+ "index.php?m=Umspay&a=pay&order_id="
				+ MoneyPay.getOrderId(payActivity) + "&accessToken="
				+ payActivity.getToken();

		Intent intent = new Intent();
		intent.putExtra("url", url);
		intent.setClass(payActivity, MessageBrowser.class);
		payActivity.startActivity(intent);

		// Finishing after startActivity takes the payment screen off the back stack, so leaving
		// the browser doesn't return to it.
		payActivity.finish();
	}
}
