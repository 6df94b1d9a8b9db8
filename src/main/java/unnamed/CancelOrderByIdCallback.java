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
            JSONObject R = new JSONObject(result);
            boolean DONE = R.getBoolean("done");
            if (DONE) {
                String msg = R.getString("msg");
                AppUtils.showToast( owner.getActivity(), msg);
                owner.orders = new ArrayList();
                owner.adapter = new WaterOrderAdapter(owner.getActivity(), owner.orders);
                owner.adapter.setListener(new CancelOrderByIdActionListener(this));
                owner.loadOrderPage(1);
            } else {
                String msg = R.getString("msg");
                AppUtils.showToast(owner.getActivity(), msg);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
