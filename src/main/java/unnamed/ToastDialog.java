/*
 * The message is kept from the constructor and is only put into the dialog_toast layout in
 * onCreate, so it has to be known when the dialog is built.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdetor.xiyi.R;

/**
 * A message with one 确定 button. The button closes the dialog, then tells the listener if
 * one is set.
 */
public class ToastDialog extends Dialog implements View.OnClickListener {

	public interface ConfirmListener {
		void onConfirm();
	}

	private String message;
	private ConfirmListener listener;

	public ToastDialog(Context context, int theme, String message) {
		super(context, theme);
		this.message = message;
	}

	public void setListener(ConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_toast);
		((TextView) findViewById(R.id.toast_message)).setText(message);
		findViewById(R.id.toast_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Closing first means that a listener which finishes the activity or opens another dialog
		// does so with this one already gone.
		dismiss();
		if (listener != null) {
			listener.onConfirm();
		}
	}
}
