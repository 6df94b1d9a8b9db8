/*
 * Handles the reply to a resend request. It shows the server's msg as a toast whether done is true
 * or false, closes the loading dialog opened in sendWaterRequest, and posts "下拉刷新" on the default
 * EventBus.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

class WaterOrderReduceCallback implements ResultCallback {
    final WaterOrderAdapter adapter;

    WaterOrderReduceCallback(WaterOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void callback(String content) {
        try {
            JSONObject info = new JSONObject(content);
            if (info.getBoolean("done")) {
                AppUtils.showToast(adapter.context, info.getString("msg"));
            } else {
                AppUtils.showToast(adapter.context, info.getString("msg"));
            }
            AppUtils.dismissLoadingDialog();
            EventBus.getDefault().post("下拉刷新");
        } catch (JSONException e) {
            AppUtils.dismissLoadingDialog();
            AppUtils.showToast(adapter.context, "网络错误");
        }
    }
}
