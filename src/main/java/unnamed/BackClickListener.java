/*
 * Click handler that closes the WaterOrderInfoActivity it was built with, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.galdetor.water.WaterOrderInfoActivity;

/**
 * Finishes the related WaterOrderInfoActivity when clicked.
 *
 *
 */
public class BackClickListener implements View.OnClickListener {

    /**
     * The related WaterOrderInfoActivity
     */
    final WaterOrderInfoActivity activity;

    /**
     * Builds an instance of the BackClickListener
     * for the specified WaterOrderInfoActivity.
     *
     * @param activity	The related WaterOrderInfoActivity
     */
    public BackClickListener(WaterOrderInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Implements the on click callback.
     *
     * @param view The View that was clicked
     */
    @Override
    public void onClick(View view) {
        // finish() ends the activity, so the user goes back to the screen beneath it in the back
        // stack. The view argument is ignored, so one instance can serve any button.
        activity.finish();
    }
}
