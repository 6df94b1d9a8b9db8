/*
 * Handles the server reply to a cancel request sent by OrderListFragment.cancelOrderByQuery. It
 * parses the JSON and shows the server's msg as a toast in both outcomes. On success it also
 * resets the fragment's order list and adapter, then reloads the page the fragment is on.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderCallback implements ResultCallback {
    final OrderListFragment fragment;

    CancelOrderCallback(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(String content) {
        try {
            JSONObject info = new JSONObject(content);
            if (info.getBoolean("done")) {
                AppUtils.showToast(fragment.getActivity(), info.getString("msg"));
                // The list and adapter are replaced before reloading, so the reloaded page's rows
                // are appended to an empty list rather than to the rows already shown.
                fragment.orders = new ArrayList<WaterOrder>();
                fragment.adapter = new WaterOrderAdapter(fragment.getActivity(), fragment.orders);
                fragment.adapter.setListener(new CancelOrderActionListener(this));
                fragment.loadOrderPage(fragment.nowPage);
            } else {
                AppUtils.showToast(fragment.getActivity(), info.getString("msg"));
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing done or msg key ends here; the error is only logged and
            // no toast is shown.
            ErrorLogger.log(fragment.getActivity().getApplicationContext(), "error", e);
        }
    }
}
