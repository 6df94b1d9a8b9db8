package unnamed;

import com.galdetor.mine.RemarkActivity;
import com.galdetor.myviews.MyListView;

public class RemarkLoadMoreListener implements MyListView.OnRefreshListener {

	final RemarkActivity remarkActivity;

	public RemarkLoadMoreListener(final RemarkActivity remarkActivity) {
		this.remarkActivity = remarkActivity;
	}

	/**
	 * Sets the loading-more flag before the request starts.
	 */
	public void onRefresh() {
		remarkActivity.setRefreshing(remarkActivity, true);
		remarkActivity.loadPage(1);
	}
}
