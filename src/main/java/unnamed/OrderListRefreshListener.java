/*
 * On pull-to-refresh, marks the fragment as refreshing and posts the "下拉刷新" string on the default
 * EventBus; the next parseOrderList call consumes the flag and clears the old rows.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.galdetor.myviews.MyListView;

class OrderListRefreshListener implements MyListView.OnRefreshListener {
    final OrderListFragment fragment;

    OrderListRefreshListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshing = true;
        EventBus.getDefault().post("下拉刷新");
    }
}
