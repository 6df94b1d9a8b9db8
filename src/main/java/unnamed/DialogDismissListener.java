/*
 * Negative-button handler for the resend confirmation dialog; it only closes the dialog, so
 * nothing is sent and the typed count stays as it is.
 */
package unnamed;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final WaterSendClickListener parent;

    DialogDismissListener(WaterSendClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
