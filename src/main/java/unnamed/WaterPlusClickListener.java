/*
 * Increments the count in a row's resend box and mirrors it into the adapter's static count
 * fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

class WaterPlusClickListener implements View.OnClickListener {
    private final EditText countInput;
    final WaterOrderAdapter adapter;
    WaterPlusClickListener(WaterOrderAdapter adapter, EditText countInput) {
        this.adapter = adapter;
        this.countInput = countInput;
    }

    @Override
    public void onClick(View v) {
        WaterOrderAdapter.waterCountText = countInput.getText().toString();
        // Empty text counts as 0, so a blank box becomes "1". No upper limit is checked, and
        // non-numeric text makes parseInt throw.
        WaterOrderAdapter.waterCount = WaterOrderAdapter.waterCountText.equals("") ? 0 : Integer.parseInt(WaterOrderAdapter.waterCountText);
        WaterOrderAdapter.waterCount = WaterOrderAdapter.waterCount + 1;
        WaterOrderAdapter.waterCountText = WaterOrderAdapter.waterCount + "";
        countInput.setText(WaterOrderAdapter.waterCountText);
    }
}
