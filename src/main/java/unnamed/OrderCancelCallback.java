/*
 * Uses the same rebuild steps as OrderActionListener's remark branch, but attaches a fresh
 * OrderActionListener bound to the held activity. Toasts go to the static OrderActivity.instance,
 * while the list, adapter and reload use the held activity.
 */
package unnamed;

import com.galdetor.adapters.OrderAdapter;
import com.galdetor.main.OrderActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the cancel reply: the server msg is toasted; on success the list is rebuilt empty, with
 * the row actions, and the first page is reloaded.
 */
public class OrderCancelCallback implements ResultCallback {
        final OrderActivity activity;

        public OrderCancelCallback(OrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void callback(String result) {
            try {
                // A reply that is not valid JSON, or that lacks done or msg, throws JSONException.
                // Only its stack trace is printed, so no toast appears and the list stays as it
                // was.
                JSONObject json = new JSONObject(result);
                if (json.getBoolean("done")) {
                    AppUtils.showToast(OrderActivity.instance, json.getString("msg"));
                    // The list is set before the adapter is built, so getOrders hands this new
                    // empty list to the adapter.
                    OrderActivity.setOrders(activity,new ArrayList());
                    OrderActivity.setOrderAdapter(activity,new OrderAdapter(
                            OrderActivity.instance,
                            OrderActivity.getOrders(activity)));
                    // Each rebuild creates a new adapter, so the row action listener is attached
                    // again each time.
                    OrderActivity.getOrderAdapter(activity).setOnOrderActionListener(
                            new OrderActionListener(activity));
                    activity.loadOrders(1);
                } else {
                    AppUtils.showToast(OrderActivity.instance, json.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
