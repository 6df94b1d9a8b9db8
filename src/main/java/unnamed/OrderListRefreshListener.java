package unnamed;

import com.galdetor.myviews.MyListView;

class OrderListRefreshListener implements MyListView.OnLoadMoreListener {
    final OrderListFragment fragment;

    OrderListRefreshListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshing = true;
        EventHub.getDefault().post("下拉刷新");
    }
}
