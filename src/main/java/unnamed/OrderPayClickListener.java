/*
 * Starts the MoneyPay screen for an unpaid order, passing order_id, user_id and the order amount
 * as total_fee; the amount is passed on as the server's string, not as a number.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galdetor.order.MoneyPay;

class OrderPayClickListener implements View.OnClickListener {
    private final WaterOrder order;
    final WaterOrderAdapter adapter;
    OrderPayClickListener(WaterOrderAdapter adapter, WaterOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("order_id", order.getOrderId());
        intent.putExtra("user_id", order.getUserId());
        intent.putExtra("total_fee", order.getAmount());
        intent.setClass(adapter.context, MoneyPay.class);
        adapter.context.startActivity(intent);
    }
}
