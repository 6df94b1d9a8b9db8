/*
 * Re-applies the city filter on every text change with the full current text. The before and after
 * hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galdetor.sort.SortActivity;

public class SortSearchWatcher implements TextWatcher {

	final SortActivity activity;

	public SortSearchWatcher(final SortActivity activity) {
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.applyFilter(activity, s.toString());
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
	}
}
