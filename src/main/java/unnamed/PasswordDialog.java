/*
 * Dialog that collects a code from its EditText and passes it to an InputCallback instead of
 * returning it. The layout and click handlers are set up in onCreate, so input stays null until
 * the dialog is first shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galdetor.xiyi.R;

/**
 * Asks for an invitation code. 提交 reports direction 1 with the typed code, 跳过 reports
 * direction 0; the listener decides when the dialog closes.
 */
public class PasswordDialog extends Dialog implements View.OnClickListener {

	public interface InputCallback {
		void onInput(int direction, String text);
	}

	private InputCallback listener;
	private EditText input;

	public PasswordDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setListener(InputCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_password);
		input = (EditText) findViewById(R.id.password_input);
		findViewById(R.id.password_submit).setOnClickListener(this);
		findViewById(R.id.password_skip).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// With no listener set, either button only closes the dialog and nothing is reported.
		if (listener == null) {
			dismiss();
			return;
		}
		if (v.getId() == R.id.password_submit) {
			// Surrounding whitespace is trimmed, so a blank entry arrives as an empty string.
			listener.onInput(1, input.getText().toString().trim());
		} else {
			listener.onInput(0, "");
		}
	}
}
