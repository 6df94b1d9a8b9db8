/*
 * Opens the order detail screen for one row, passing its id under the "order_id" extra; the
 * adapter attaches this listener only to rows whose water_current is not 0.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galdetor.water.WaterOrderInfoActivity;

class OrderDetailClickListener implements View.OnClickListener {
    private final WaterOrder order;
    final WaterOrderAdapter adapter;

    OrderDetailClickListener(WaterOrderAdapter adapter, WaterOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("order_id", order.getOrderId());
        intent.setClass(adapter.context, WaterOrderInfoActivity.class);
        // The activity is started from adapter.context, which the adapter already requires to be
        // an Activity.
        adapter.context.startActivity(intent);
    }
}
