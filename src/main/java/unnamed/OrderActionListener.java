/*
 * Each branch calls Integer.parseInt again, so code 5 is parsed three times, always to the same
 * value. Cancel and finish only forward the order id to the activity. Code 5 starts AddOrderRemark
 * with the id in the "order_id" extra, using the static OrderActivity.instance as the Intent's
 * context, then rebuilds the list.
 */
package unnamed;

import android.content.Intent;

import com.galdetor.adapters.OrderAdapter;
import com.galdetor.main.OrderActivity;
import com.galdetor.order.AddOrderRemark;

import java.util.ArrayList;

/**
 * Dispatches order row actions by numeric code: 0 cancels, 4 finishes, 5 opens the remark screen.
 * Other codes are ignored.
 */
public class OrderActionListener implements OrderAdapter.OnOrderActionListener {
        final OrderActivity activity;

        public OrderActionListener(OrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onOrderAction(String action,
                                         String orderId) {

            // The code arrives as a string, and a non-numeric value throws NumberFormatException
            // out of this callback.
            if (Integer.parseInt(action) == 0) {
                activity.cancelOrder(orderId);
            } else if (Integer.parseInt(action) == 4) {
                // Example: action "4" fails the check for 0, matches the check for 4, and
                // finishOrder receives the id.
                activity.finishOrder(orderId);
            } else if (Integer.parseInt(action) == 5) {
                Intent intent = new Intent();
                intent.putExtra("order_id", orderId);
                intent.setClass(OrderActivity.instance,
                        AddOrderRemark.class);
                activity.startActivity(intent);
                // List and adapter are replaced first, so the first page reloads into an empty
                // list.
                OrderActivity.setOrders(activity,new ArrayList());
                OrderActivity.setOrderAdapter(activity,new OrderAdapter(
                        OrderActivity.instance,
                        OrderActivity.getOrders(activity)));
                // Reinstalls this same instance on the new adapter, so later row actions still go
                // to the same activity.
                OrderActivity.getOrderAdapter(activity).setOnOrderActionListener(this);
                activity.loadOrders(1);
            }

        }
    }
