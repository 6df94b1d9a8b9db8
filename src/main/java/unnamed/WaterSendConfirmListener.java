/*
 * Sends the confirmed resend request for one row: it builds the reduce_order request with the
 * current token and passes it to the adapter's sendWaterRequest.
 */
package unnamed;

import android.content.DialogInterface;

import com.galdetor.gonggong.BaseActivity;

class WaterSendConfirmListener implements DialogInterface.OnClickListener {
    private final int position;
    final WaterSendClickListener parent;

    WaterSendConfirmListener(WaterSendClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = "https://shop.example/index.php?m=WaterOrder&a=reduce_order"
                + "&accessToken=" + BaseActivity.currentActivity.getToken();
        // The order is looked up by position in the adapter's list at confirm time. The count is
        // the static waterCountText, as last written by any row's listener.
        parent.adapter.sendWaterRequest(
                url,
                parent.adapter.orders.get(position).getOrderId(),
                WaterOrderAdapter.waterCountText);
    }
}
