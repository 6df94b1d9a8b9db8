/*
 * Completes the book screen's order submission. The loading dialog is closed first, whatever the
 * reply holds, so a malformed reply still clears it before the error is logged.
 */
package unnamed;

import com.galdetor.main.BookActivity;
import com.galdetor.main.OrderActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the add order reply of the book screen: the server msg is toasted, and on success the
 * book screen closes and the order list opens.
 */
public class OrderResponseCallback implements ResultCallback {
    final BookActivity activity;

    public OrderResponseCallback(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String result) {
        AppUtils.dismissLoadingDialog();
        try {
            JSONObject json = new JSONObject(result);
            AppUtils.showToast(activity, json.getString("msg"));
            if (json.getBoolean("done")) {
                // finish runs before the order list starts, so going back from the list does not
                // return to the book screen.
                activity.finish();
                AppUtils.startActivityWithExtras(activity, null, OrderActivity.class);
            }
        } catch (JSONException e) {
            ErrorLogger.log(activity.getApplicationContext(), "error", e);
        }
    }
}
