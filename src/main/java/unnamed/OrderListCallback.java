package unnamed;

import com.galdetor.adapters.OrderAdapter;
import com.galdetor.main.OrderActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same flow as the action response handler, but after rebuilding the adapter it attaches a row
 * action listener that only handles cancel.
 */
public class OrderListCallback implements ResultCallback {
        final OrderActivity activity;

        public OrderListCallback(OrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void callback(String result) {
            try {
                JSONObject json = new JSONObject(result);
                if (json.getBoolean("done")) {
                    AppUtils.showToast(OrderActivity.instance, json.getString("msg"));
                    OrderActivity.setOrders(activity,new ArrayList());
                    OrderActivity.setOrderAdapter(activity,new OrderAdapter(
                            OrderActivity.instance,
                            OrderActivity.getOrders(activity)));
                    // The listener goes on the newly created adapter instance. Only code 0
                    // (cancel) is forwarded to the activity.
                    OrderActivity.getOrderAdapter(activity).setOnItemDepartment(
                            new OrderDepartmentForwarder(this));
                    activity.loadOrders(OrderActivity.getCurrentPage(activity));
                } else {
                    AppUtils.showToast(OrderActivity.instance, json.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
