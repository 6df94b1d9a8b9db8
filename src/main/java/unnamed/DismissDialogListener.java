/*
 * Dialog button handler that dismisses the dialog it was clicked in, whatever button index
 * arrives.
 */
package unnamed;

import android.content.DialogInterface;

import com.galdetor.mine.MoreActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

	final MoreActivity activity;

	public DismissDialogListener(
			final MoreActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
