/*
 * On pull-to-refresh, it marks OrderActivity as refreshing and then reloads orders from page 1;
 * the flag is set before loadOrders runs.
 */
package unnamed;

import com.galdetor.main.OrderActivity;
import com.galdetor.myviews.MyListView;

public class OrderRefreshListener implements MyListView.OnRefreshListener {
        final OrderActivity activity;

        public OrderRefreshListener(OrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh() {
            OrderActivity.setRefreshing(activity,true);
            activity.loadOrders(1);
        }
    }
