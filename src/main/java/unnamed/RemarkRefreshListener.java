/*
 * Adapter from the list view's pull-to-refresh callback to RemarkActivity's own refresh flag and
 * paging.
 */
package unnamed;

import com.galdetor.mine.RemarkActivity;
import com.galdetor.myviews.MyListView;

public class RemarkRefreshListener implements MyListView.OnRefreshListener {

	final RemarkActivity remarkActivity;

	public RemarkRefreshListener(final RemarkActivity remarkActivity) {
		this.remarkActivity = remarkActivity;
	}

	/**
	 * Pull-to-refresh sets the refreshing flag, then reloads starting from page 1.
	 */
	public void onRefresh() {
		// The activity is passed both as the receiver and as the first argument of setRefreshing.
		remarkActivity.setRefreshing(remarkActivity, true);
		remarkActivity.loadPage(1);
	}
}
