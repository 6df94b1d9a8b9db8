/*
 * Handles the cancel reply for OrderListFragment. The server msg is toasted in both cases. When
 * done is true, the fragment gets a new empty order list and a new adapter over it, wired to a
 * cancel listener, and page 1 is requested again. A JSON error only prints its stack trace.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderByIdCallback implements ResultCallback {
    final OrderListFragment owner;

    CancelOrderByIdCallback(OrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void callback(String result) {
        try {
            JSONObject info = new JSONObject(result);
            if (info.getBoolean("done")) {
                AppUtils.showToast( owner.getActivity(), info.getString("msg"));
                owner.orders = new ArrayList();
                owner.adapter = new WaterOrderAdapter(owner.getActivity(), owner.orders);
                owner.adapter.setListener(new CancelOrderByIdActionListener(this));
                owner.loadOrderPage(1);
            } else {
                AppUtils.showToast(owner.getActivity(), info.getString("msg"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
