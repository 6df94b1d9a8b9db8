/*
 * Passes an address response to the activity for parsing, then closes the shared loading dialog
 * only when the activity's load state reads 0; otherwise the dialog stays open.
 */
package unnamed;

import com.galdetor.water.WaterMineAddressActivity;

public class MineAddressCallback implements ResultCallback {


    final WaterMineAddressActivity activity;

    public MineAddressCallback(WaterMineAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String content) {
        activity.parseAddresses(content);
        if (WaterMineAddressActivity.getLoadState(activity) == 0) {
            AppUtils.dismissLoadingDialog();
        }
    }
}
