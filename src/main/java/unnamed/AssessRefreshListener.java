/*
 * On pull-to-refresh, it marks AssessActivity as refreshing and then reloads from page 1; the flag
 * is set before loadPage runs.
 */
package unnamed;

import com.galdetor.mine.AssessActivity;
import com.galdetor.myviews.MyListView;

public class AssessRefreshListener implements MyListView.OnRefreshListener {
        final AssessActivity activity;

        public AssessRefreshListener(AssessActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh() {
            AssessActivity.setRefreshing(activity,true);
            activity.loadPage(1);
        }
    }
