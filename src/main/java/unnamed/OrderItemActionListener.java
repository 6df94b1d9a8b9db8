/*
 * Dispatches row actions from the order adapter to OrderActivity operations. Codes 0 and 4 go
 * straight to the activity. Code 5 launches the remark screen with the order id, then rebuilds the
 * list the same way a finished action does, with this same listener reattached to the new adapter.
 */
package unnamed;

import android.content.Intent;

import com.galdetor.adapters.OrderAdapter;
import com.galdetor.main.OrderActivity;
import com.galdetor.order.AddOrderRemark;

import java.util.ArrayList;

/**
 * Maps a row action code to an order operation: 0 cancel, 4 finish, 5 add a remark. Any other
 * number does nothing.
 */
public class OrderItemActionListener implements OrderAdapter.OnOrderActionListener {
        final OrderActivity activity;

        public OrderItemActionListener(OrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onOrderAction(String action,
                                         String orderId) {

            // Integer.parseInt throws on a non-numeric code, so the adapter must pass digits.
            if (Integer.parseInt(action) == 0) {
                activity.cancelOrder(orderId);
            } else if (Integer.parseInt(action) == 4) {
                activity.finishOrder(orderId);
            } else if (Integer.parseInt(action) == 5) {
                // The remark screen reads the id under the extra key order_id. The intent's
                // context is the static OrderActivity.instance, not the activity field.
                Intent intent = new Intent();
                intent.putExtra("order_id", orderId);
                intent.setClass(OrderActivity.instance,
                        AddOrderRemark.class);
                activity.startActivity(intent);
                // Clearing the list and adapter first means the reload of the first page starts
                // from an empty list.
                OrderActivity.setOrders(activity,new ArrayList());
                OrderActivity.setOrderAdapter(activity,new OrderAdapter(
                        OrderActivity.instance,
                        OrderActivity.getOrders(activity)));
                // Reattaching this object, rather than a new listener, keeps the same activity
                // reference for the rebuilt rows.
                OrderActivity.getOrderAdapter(activity).setOnOrderActionListener(this);
                activity.loadOrders(1);
            }

        }
    }
