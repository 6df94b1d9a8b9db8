/*
 * Back button handler for the payment result screen that finishes that activity when clicked.
 */
package unnamed;

import android.view.View;

import com.galdetor.order.PropertyPayResult;

public class PropertyPayResultBackListener implements View.OnClickListener {

	final PropertyPayResult resultActivity;

	public PropertyPayResultBackListener(
			final PropertyPayResult resultActivity) {
		this.resultActivity = resultActivity;
	}

	public void onClick(View view) {
		resultActivity.finish();
	}
}
