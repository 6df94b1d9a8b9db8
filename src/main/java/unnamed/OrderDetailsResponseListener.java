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

public class OrderDetailsResponseListener implements Response.Listener {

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
    public void onResponse(Object response) {
        JSONObject jsonResponse = (JSONObject) response;
        handleResponse(jsonResponse);
    }

    public void handleResponse(JSONObject response) {
        Log.e("response=", "" + response);
        if (dialog.isShowing() && dialog != null) {
            dialog.dismiss();
        } else {
            return;
        }
        parseOrderDetails(response.toString());
    }

    private void parseOrderDetails(String result) {

        try {
            JSONObject R = new JSONObject(result);
            boolean DONE = R.getBoolean("done");
            if (DONE) {
                JSONArray orderArray = R.getJSONArray("order_details");
                for (int i = 0; i < orderArray.length(); i++) {
                    MineFieldBean order1 = new MineFieldBean();
                    //Get each order
                    JSONObject order_object = orderArray.getJSONObject(i);
                    String action_time = order_object.getString("action_time");
                    order1.setActionTime(action_time);
                    String quantity_current = order_object.getString("quantity_current");
                    order1.setQuantityCurrent(quantity_current);
                    String status = order_object.getString("status");
                    order1.setStatus(status);
                    String goods_name = order_object.getString("goods_name");
                    order1.setGoodsName(goods_name);

                    WaterOrderInfoActivity.getOrders(activity).add(order1);
                }
                WaterOrderInfoActivity.getListView(activity).setAdapter(new OrderItemAdapter(activity, WaterOrderInfoActivity.getOrders(activity)));
            } else {

                AppUtils.showToast(activity, "对不起，您还没有订单详情");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
