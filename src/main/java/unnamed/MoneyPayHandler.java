/*
 * Receives payment outcomes on the handler's thread. Message 1 carries a raw payment result string
 * and message 2 a boolean status check. Each toasts a message and then closes the payment screen.
 * Other what values do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.galdetor.alipay.Result;
import com.galdetor.order.MoneyPay;

public class MoneyPayHandler extends Handler {

	final MoneyPay payActivity;

	public MoneyPayHandler(final MoneyPay payActivity) {
		this.payActivity = payActivity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Result parses the raw string, and only its resultStatus is read here.
			Result result = new Result((String) msg.obj);
			String resultStatus = result.resultStatus;

			// Status 9000 toasts success and 8000 toasts that the result is being confirmed.
			// Anything else, including null, which TextUtils.equals accepts, toasts failure.
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(payActivity, "支付成功", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.equals(resultStatus, "8000")) {
				Toast.makeText(payActivity, "支付结果确认中", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(payActivity, "支付失败", Toast.LENGTH_SHORT).show();
			}

			payActivity.finish();
			break;
		case 2:
			// msg.obj is the boxed boolean from the status check, so the toast ends in true or
			// false.
			Toast.makeText(payActivity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
					.show();
			payActivity.finish();
			break;
		}
	}
}
