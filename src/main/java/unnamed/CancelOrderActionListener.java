package unnamed;

class CancelOrderActionListener implements WaterOrderAdapter.OnOrderActionListener {
    final CancelOrderCallback outer;

    CancelOrderActionListener(CancelOrderCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onOrderAction(String status, String orderId) {
        switch (Integer.parseInt(status)) {
            case 0:
                // cancel order
                outer.fragment.cancelOrder(orderId);
                break;
            default:
                break;
        }
    }
}
