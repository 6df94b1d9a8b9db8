/*
 * Dialog button handler that places a direct call to a fixed number. ACTION_CALL dials at once and
 * needs the CALL_PHONE permission.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galdetor.mine.MoreActivity;

public class MoreCallClickListener implements DialogInterface.OnClickListener {

	final MoreActivity activity;

	public MoreCallClickListener(final MoreActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ "12345678900"));
		activity.startActivity(intent);
	}
}
