/*
 * Handles the delete-address reply for the water address screen. The server msg is toasted in both
 * cases. When done is true, the activity gets a new empty address list and an AddressAdapter over
 * it (third argument false), whose row listener is built from this callback, and then the
 * addresses are loaded again. A reply that is not valid JSON shows nothing.
 */
package unnamed;

import com.galdetor.adapters.AddressAdapter;
import com.galdetor.water.WaterMineAddressActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteAddressCallback implements ResultCallback {


    final WaterMineAddressActivity activity;

    public DeleteAddressCallback(WaterMineAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String content) {
        try {
            JSONObject info = new JSONObject(content);
            if (info.getBoolean("done")) {
                AppUtils.showToast(activity.activity, info.getString("msg"));

                WaterMineAddressActivity.setAddresses(activity, new ArrayList<>());
                // The adapter is built over the list that was just set, so the reload that follows
                // fills the list this adapter shows.
                WaterMineAddressActivity.setAdapter(activity,
                        new AddressAdapter(activity.activity, WaterMineAddressActivity.getAddresses(activity), false));
                WaterMineAddressActivity.getAdapter(activity).setOnAddressClickListener(new WaterAddressDeleteListener(this));

                activity.loadAddresses();
            } else {
                AppUtils.showToast(activity.activity, info.getString("msg"));
            }
        } catch (JSONException e) {
        }
    }

}
