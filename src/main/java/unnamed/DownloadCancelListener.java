/*
 * Dialog button handler. It dismisses the dialog and sets UpdateManager's static
 * download-cancelled flag to true.
 */
package unnamed;

import android.content.DialogInterface;

import com.galdetor.tools.UpdateManager;

public class DownloadCancelListener implements
		android.content.DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UpdateManager.setDownloadCancelled(true);
	}

}
