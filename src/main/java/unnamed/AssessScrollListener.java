/*
 * Loads the next page of AssessActivity's list when scrolling stops at the bottom. A progress bar
 * replaces the load-more button while the request runs.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.galdetor.mine.AssessActivity;

public class AssessScrollListener implements AbsListView.OnScrollListener {
        final AssessActivity activity;

        public AssessScrollListener(AssessActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // This fires only when scrolling has settled and the last row is visible: with 20
            // rows, getLastVisiblePosition must return 19.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && view.getLastVisiblePosition() == view.getCount() - 1) {
                // The loading flag blocks repeat requests from later idle events at the bottom;
                // this class sets it but never clears it.
                if (!AssessActivity.isLoading(activity)) {
                    AssessActivity.setLoading(activity,true);
                    AssessActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
                    AssessActivity.getLoadMoreButton(activity).setVisibility(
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
