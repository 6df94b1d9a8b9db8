/*
 * Starts loading the next order page when scrolling stops with the last item visible.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

class OrderListScrollListener implements AbsListView.OnScrollListener {
    final OrderListFragment fragment;

    OrderListScrollListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // loadingMore blocks a second request while one is pending, and parseOrderList clears
            // it. Until then the progress bar replaces the load-more button.
            if (view.getLastVisiblePosition() == (view.getCount() - 1) && !fragment.loadingMore) {
                fragment.loadingMore = true;
                fragment.loadingBar.setVisibility(View.VISIBLE);
                fragment.loadMoreButton.setVisibility(View.GONE);
                fragment.loadNextPage();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
