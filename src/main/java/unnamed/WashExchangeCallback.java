/*
 * Passes the exchange reply to the activity's parseResult, then closes the loading dialog.
 */
package unnamed;

import com.galdetor.mine.WashExchange;

public class WashExchangeCallback implements ResultCallback {

	final WashExchange exchange;

	public WashExchangeCallback(final WashExchange exchange) {
		this.exchange = exchange;
	}

	public void callback(String json) {
		exchange.parseResult(json);
		AppUtils.dismissLoadingDialog();
	}

}
