/*
 * Volley error callback for WaterOrderInfoActivity requests. It only writes a fixed line to
 * standard output and does not dismiss dialogs or tell the user.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galdetor.water.WaterOrderInfoActivity;

/**
 * Error callback of an Http request
 * that prints a message when the request fails.
 *
 */
public class PrintErrorListener implements Response.ErrorListener {

    /**
     * The related WaterOrderInfoActivity
     */
    final WaterOrderInfoActivity activity;

    /**
     * Builds an instance of the OnError callback for the
     * specified WaterOrderInfoActivity.
     *
     * @param activity The related Activity
     */
    public PrintErrorListener(WaterOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        System.out.println("sorry,Error");

    }
}
