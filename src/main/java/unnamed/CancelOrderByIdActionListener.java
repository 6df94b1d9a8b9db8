/*
 * Same dispatch as the other cancel listener, but reaches the fragment through
 * CancelOrderByIdCallback's owner. "0" cancels, other numbers are ignored, and non-numeric text
 * throws NumberFormatException.
 */
package unnamed;

class CancelOrderByIdActionListener implements WaterOrderAdapter.OnOrderActionListener {
    final CancelOrderByIdCallback owner;

    CancelOrderByIdActionListener(CancelOrderByIdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onOrderAction(String action, String orderId) {
        switch (Integer.parseInt(action)) {
            case 0:
                // cancel order
                owner.owner.cancelOrder(orderId);
                break;
            default:
                break;
        }
    }
}
