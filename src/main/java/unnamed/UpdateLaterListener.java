/*
 * Dialog button handler whose only action is dismissing the dialog it belongs to.
 */
package unnamed;

import android.content.DialogInterface;

public class UpdateLaterListener implements
		android.content.DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
