/*
 * Listener that needs an OrderCancelCallback only to reach that callback's activity field, and it
 * holds no state of its own.
 */
package unnamed;

import com.galdetor.adapters.OrderAdapter;

/**
 * Row action listener reached through its owning callback. It acts only on code 0 by cancelling
 * the order and ignores the rest.
 */
class OrderCancelForwarder implements OrderAdapter.OnOrderActionListener {
    final OrderCancelCallback owner;

    OrderCancelForwarder(OrderCancelCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onOrderAction(String action,
                                     String order_id) {

        // A non-numeric action makes parseInt throw NumberFormatException before any comparison is
        // made.
        if (Integer.parseInt(action) == 0) {
            owner.activity.cancelOrder(order_id);
        }

    }
}
