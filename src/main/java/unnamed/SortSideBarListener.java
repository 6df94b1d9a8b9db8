/*
 * Scrolls the city list to the first entry whose letter matches the side bar letter touched.
 */
package unnamed;

import com.galdetor.sort.SideBar;
import com.galdetor.sort.SortActivity;

public class SortSideBarListener implements SideBar.OnLetterChangedListener {

	final SortActivity activity;

	public SortSideBarListener(final SortActivity activity) {
		this.activity = activity;
	}

	public void onLetterChanged(String s) {
		// The first char is passed as its code, matching the adapter's section values.
		int position = activity.getAdapter(activity)
				.getPositionForSection(s.charAt(0));

		// A letter with no entry returns -1 and leaves the list where it is.
		if (position != -1) {
			activity.getListView(activity).setSelection(position);
		}
	}
}
