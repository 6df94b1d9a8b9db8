/*
 * Loads the next page of scores when scrolling stops with the last row visible. The loading flag
 * lets only one request start until it is cleared.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.galdetor.mine.WashScore;

public class WashScoreScrollListener implements AbsListView.OnScrollListener {

	final WashScore score;

	public WashScoreScrollListener(final WashScore score) {
		this.score = score;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			// Example: with 10 rows, loading starts only if position 9 is visible when scrolling
			// stops.
			if (view.getLastVisiblePosition() != view.getCount() - 1) {
				return;
			}

			if (!score.isLoading(score)) {
				// Set before the request so a second idle event can't start another load, and the
				// loading view replaces the load-more view.
				score.setLoading(score, true);
				score.getLoadingView(score).setVisibility(View.VISIBLE);
				score.getLoadMoreView(score).setVisibility(View.GONE);

				score.loadNextPage();
			}
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
