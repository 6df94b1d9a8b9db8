package unnamed;

class CancelOrderByIdActionListener implements WaterOrderAdapter.OnOrderActionListener {
    final CancelOrderByIdCallback owner;

    CancelOrderByIdActionListener(CancelOrderByIdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onOrderAction(String status, String orderId) {
        switch (Integer.parseInt(status)) {
            case 0:
                // cancel order
                owner.owner.cancelOrder(orderId);
                break;
            default:
                break;
        }
    }
}
