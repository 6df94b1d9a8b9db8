/*
 * Click handler for the cancel button of an unpaid, unprocessed row. It forwards the order's
 * status and id to the adapter's listener and does nothing when no listener is set.
 */
package unnamed;

import android.view.View;

class CancelOrderClickListener implements View.OnClickListener {
    private final WaterOrder order;

    final WaterOrderAdapter adapter;
    CancelOrderClickListener(WaterOrderAdapter adapter, WaterOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onOrderAction(order.getStatus(), order.getOrderId());
        }
    }
}
