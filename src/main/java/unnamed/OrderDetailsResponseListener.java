/*
 * Volley success callback for a WaterOrderInfoActivity's order-details request. It closes the
 * progress dialog, serializes the response back to text and reparses it, then turns each
 * order_details entry into a MineFieldBean. Each bean is appended to the activity's order list,
 * and a fresh OrderItemAdapter over that list is set on the activity's list view.
 */
package unnamed;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;
import com.galdetor.water.WaterOrderInfoActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler for the order details Http
 * callback.
 *
 */

public class OrderDetailsResponseListener implements Response.Listener<JSONObject> {

    /**
     * The related WaterOrderInfoActivity
     */
    final WaterOrderInfoActivity activity;

    /**
     * A ProgressDialog object
     */
    private final ProgressDialog dialog;

    public OrderDetailsResponseListener(
            WaterOrderInfoActivity activity,
            ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject response) {
        Log.e("response=", "" + response);
        // When the dialog is not showing, the response is dropped without parsing, so results that
        // arrive after it was closed are ignored.
        if (dialog.isShowing() && dialog != null) {
            dialog.dismiss();
        } else {
            return;
        }
        parseOrderDetails(response.toString());
    }

    private void parseOrderDetails(String result) {

        try {
            JSONObject info = new JSONObject(result);
            // When done is false, a toast says there are no order details and the list view is
            // left untouched.
            if (info.getBoolean("done")) {
                JSONArray orderArray = info.getJSONArray("order_details");
                for (int i = 0; i < orderArray.length(); i++) {
                    MineFieldBean detail = new MineFieldBean();
                    //Get each order
                    JSONObject item = orderArray.getJSONObject(i);
                    detail.setActionTime(item.getString("action_time"));
                    detail.setQuantityCurrent(item.getString("quantity_current"));
                    detail.setStatus(item.getString("status"));
                    detail.setGoodsName(item.getString("goods_name"));

                    // Rows are appended to the activity's existing list; nothing here clears the
                    // list first.
                    WaterOrderInfoActivity.getOrders(activity).add(detail);
                }
                // The adapter is built once, after the loop, over the same list, so all new rows
                // appear together.
                WaterOrderInfoActivity.getListView(activity).setAdapter(new OrderItemAdapter(activity, WaterOrderInfoActivity.getOrders(activity)));
            } else {

                AppUtils.showToast(activity, "对不起，您还没有订单详情");
            }

        } catch (JSONException e) {
            // A missing key stops the loop. Rows added before it stay in the list, but no adapter
            // is set.
            e.printStackTrace();
        }
    }
}
