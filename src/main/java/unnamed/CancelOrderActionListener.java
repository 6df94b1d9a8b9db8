/*
 * Reaches the fragment through the callback that holds it. Action code "0" cancels the order by
 * id, other numeric codes do nothing, and a code that is not a number makes Integer.parseInt
 * throw.
 */
package unnamed;

class CancelOrderActionListener implements WaterOrderAdapter.OnOrderActionListener {
    final CancelOrderCallback outer;

    CancelOrderActionListener(CancelOrderCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onOrderAction(String action, String orderId) {
        switch (Integer.parseInt(action)) {
            case 0:
                // cancel order
                outer.fragment.cancelOrder(orderId);
                break;
            default:
                break;
        }
    }
}
