/*
 * Loads the next page of OrderActivity's list when scrolling stops at the bottom. A progress view
 * replaces the load-more button while the request runs.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.galdetor.main.OrderActivity;

public class OrderScrollListener implements AbsListView.OnScrollListener {
        final OrderActivity activity;

        public OrderScrollListener(OrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // This fires only when the list is idle and its last row is visible. With 15 rows,
            // getLastVisiblePosition must be 14; any earlier stop does nothing.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && view.getLastVisiblePosition() == view.getCount() - 1) {
                // The loading flag is set before the request, so further idle events are ignored
                // until the reply clears it.
                if (!OrderActivity.isLoading(activity)) {
                    OrderActivity.setLoading(activity, true);
                    // The progress view is shown and the load-more button is removed from layout
                    // (GONE) before the request starts, so the button cannot trigger a second
                    // load.
                    OrderActivity.getLoadProgress(activity).setVisibility(View.VISIBLE);
                    OrderActivity.getLoadMoreButton(activity).setVisibility(
                            View.GONE);
                    activity.loadNextPage();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }
    }
