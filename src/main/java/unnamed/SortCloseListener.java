/*
 * Finishes the city selection screen on click. This handler sets no result.
 */
package unnamed;

import android.view.View;

import com.galdetor.sort.SortActivity;

public class SortCloseListener implements View.OnClickListener {

	final SortActivity activity;

	public SortCloseListener(final SortActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
