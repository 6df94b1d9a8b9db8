/*
 * Routes a row action from the order adapter to the fragment. Status "0" triggers cancellation of
 * that order; any other numeric status is ignored.
 */
package unnamed;

class OrderActionDispatcher implements WaterOrderAdapter.OnOrderActionListener {
    final OrderListFragment fragment;

    OrderActionDispatcher(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderAction(String status, String orderId) {
        // Non-numeric status text makes parseInt throw a NumberFormatException.
        if (Integer.parseInt(status) == 0) {
            fragment.cancelOrder(orderId);
        }

    }
}
