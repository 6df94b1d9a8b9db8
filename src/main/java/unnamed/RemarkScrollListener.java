/*
 * Loads the next page of remarks when scrolling stops with the last row visible. The activity's
 * loading flag lets only one request start until that flag is cleared.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.galdetor.mine.RemarkActivity;

public class RemarkScrollListener implements AbsListView.OnScrollListener {

	final RemarkActivity remarkActivity;

	public RemarkScrollListener(final RemarkActivity remarkActivity) {
		this.remarkActivity = remarkActivity;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			// Example: with 20 rows, loading starts only if position 19 is visible when scrolling
			// stops.
			if (view.getLastVisiblePosition() != view.getCount() - 1) {
				return;
			}

			if (!remarkActivity.isLoading(remarkActivity)) {
				// The flag is set before the request, so another idle event can't start a second
				// load.
				remarkActivity.setLoading(remarkActivity, true);
				// Shows the progress bar in place of the load button while the page is fetched.
				remarkActivity.getProgressBar(remarkActivity).setVisibility(View.VISIBLE);
				remarkActivity.getLoadButton(remarkActivity).setVisibility(View.GONE);

				remarkActivity.loadNextPage();
			}
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
