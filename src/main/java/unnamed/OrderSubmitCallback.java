/*
 * Handles the server reply to the booking order post. It shows the server's msg in a toast either
 * way, and on done it closes the booking screen and opens OrderActivity. The loading dialog shown
 * by submitOrder is dismissed on every path.
 */
package unnamed;

import com.galdetor.main.OrderActivity;

import org.json.JSONException;
import org.json.JSONObject;

class OrderSubmitCallback implements ResultCallback {
    final BookFragment fragment;

    OrderSubmitCallback(BookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (json.getBoolean("done")) {
                String msg = json.getString("msg");
                AppUtils.showToast(fragment.getActivity(), msg);
                //Exit the book page
                fragment.getActivity().finish();
                //Start the OrderActivity.
                AppUtils.startActivityWithExtras(fragment.getActivity(), null, OrderActivity.class);

            } else {
                String msg = json.getString("msg");
                AppUtils.showToast(fragment.getActivity(), msg);

            }
            AppUtils.dismissLoadingDialog();
        } catch (JSONException e3) {
            // Reached when the reply is not JSON or lacks done or msg; the user sees a maintenance
            // toast instead of the server's text.
            AppUtils.dismissLoadingDialog();
            AppUtils.showToast(fragment.getActivity(), "正在维护，请稍后再试！");
        }
    }
}
