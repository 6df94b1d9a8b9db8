/*
 * Turns the server's JSON reply to an order action into updates on OrderActivity. On success it
 * resets the activity's order list through its static setters and attaches a fresh
 * OrderActionListener to the new adapter. It then requests page 1, so the list refills from the
 * server.
 */
package unnamed;

import com.galdetor.adapters.OrderAdapter;
import com.galdetor.main.OrderActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles an order action response. On success the list is rebuilt empty, with the row actions,
 * and the first page is reloaded.
 */
public class OrderFinishCallback implements ResultCallback {
        final OrderActivity activity;

        public OrderFinishCallback(OrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void callback(String result) {
            try {
                JSONObject json = new JSONObject(result);
                // The server msg is toasted on both outcomes. A missing "done" or "msg" key ends
                // in the error log instead.
                if (json.getBoolean("done")) {
                    AppUtils.showToast(OrderActivity.instance, json.getString("msg"));
                    OrderActivity.setOrders(activity,new ArrayList());
                    // The adapter is built from getOrders after setOrders, so it wraps the new
                    // empty list. The listener must then be set on this new adapter, or its rows
                    // would have no action handler.
                    OrderActivity.setOrderAdapter(activity,new OrderAdapter(
                            OrderActivity.instance,
                            OrderActivity.getOrders(activity)));
                    OrderActivity.getOrderAdapter(activity).setOnOrderActionListener(
                            new OrderActionListener(activity));
                    activity.loadOrders(1);
                } else {
                    AppUtils.showToast(OrderActivity.instance, json.getString("msg"));
                }
            } catch (JSONException e) {
                ErrorLogger.log(activity.getApplicationContext(), "error", e);
            }
        }
    }
