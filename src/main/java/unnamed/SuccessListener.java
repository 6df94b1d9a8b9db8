package unnamed;

class SuccessListener implements WaterOrderAdapter.OnOrderActionListener {
    final GoodsLoadCallback owner;

    SuccessListener(GoodsLoadCallback owner) {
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
