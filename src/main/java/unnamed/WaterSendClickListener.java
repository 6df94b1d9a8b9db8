/*
 * Validates a row's resend count and asks for confirmation before anything is sent.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class WaterSendClickListener implements View.OnClickListener {
    private final int position;
    private final EditText countInput;
    final WaterOrderAdapter adapter;

    WaterSendClickListener(WaterOrderAdapter adapter, EditText countInput, int position) {
        this.adapter = adapter;
        this.countInput = countInput;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        WaterOrderAdapter.waterCountText = countInput.getText().toString();
        // Only the exact texts "" and "0" are rejected with a prompt toast; any other text reaches
        // parseInt, which throws if it is not numeric.
        if (WaterOrderAdapter.waterCountText.equals("") || WaterOrderAdapter.waterCountText.equals("0")) {
            AppUtils.showToast(adapter.context, "请输入再次送水数量");
        } else {
            WaterOrderAdapter.waterCount = Integer.parseInt(WaterOrderAdapter.waterCountText);
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setMessage("确认再送" + WaterOrderAdapter.waterCountText + "桶吗？");
            // The confirm listener receives the row position and reads the count from the static
            // waterCountText set above; for example, "2" gives the message 确认再送2桶吗？ and sends "2".
            builder.setPositiveButton("确认", new WaterSendConfirmListener(this, position));
            builder.setNegativeButton("取消", new DialogDismissListener(this));
            builder.show();
        }
    }
}
