package unnamed;

class OrderActionDispatcher implements WaterOrderAdapter.OnOrderActionListener {
    final OrderListFragment fragment;

    OrderActionDispatcher(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderAction(String quantity, String userId) {
        if (Integer.parseInt(quantity) == 0) {
            fragment.cancelOrder(userId);
        }

    }
}
