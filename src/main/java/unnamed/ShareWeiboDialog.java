/*
 * Confirmation dialog that takes all four texts in its constructor and applies them in onCreate.
 * The outcome goes to an optional ShareResultListener rather than being returned.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galdetor.xiyi.R;

/**
 * A question with a title and two buttons. Either button closes the dialog and reports to the
 * listener: 1 for the ok button, 0 for the cancel button.
 */
public class ShareWeiboDialog extends Dialog implements View.OnClickListener {

	public interface ShareResultListener {
		void onResult(int result);
	}

	private String title;
	private String message;
	private String cancelText;
	private String okText;
	private ShareResultListener listener;

	public ShareWeiboDialog(Context context, int theme, String title, String message,
			String cancelText, String okText) {
		super(context, theme);
		this.title = title;
		this.message = message;
		this.cancelText = cancelText;
		this.okText = okText;
	}

	public void setListener(ShareResultListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);
		((TextView) findViewById(R.id.share_title)).setText(title);
		((TextView) findViewById(R.id.share_message)).setText(message);
		Button cancel = (Button) findViewById(R.id.share_cancel);
		cancel.setText(cancelText);
		cancel.setOnClickListener(this);
		Button ok = (Button) findViewById(R.id.share_ok);
		ok.setText(okText);
		ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// dismiss runs before the listener, so the listener sees a closed dialog. With no listener
		// set, a click only closes it.
		dismiss();
		if (listener != null) {
			// Any view other than the ok button counts as 0, which in this layout means the cancel
			// button.
			listener.onResult(v.getId() == R.id.share_ok ? 1 : 0);
		}
	}
}
