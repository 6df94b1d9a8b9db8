/*
 * On a reply with "done" true, it toasts "msg" and rebuilds AddressActivity's list from scratch.
 * The address list becomes a new empty ArrayList, and a fresh AddressAdapter with its flag set to
 * false is built over it. A delete listener pointing back to this callback is attached, and
 * loadAddresses refills the list.
 */
package unnamed;

import com.galdetor.adapters.AddressAdapter;
import com.galdetor.mine.AddressActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListCallback implements ResultCallback {
        final AddressActivity activity;

        public AddressListCallback(AddressActivity activity) {
            this.activity = activity;
        }

        @Override
        public void callback(String result) {
            try {
                JSONObject json = new JSONObject(result);
                if (json.getBoolean("done")) {
                    AppUtils.showToast(activity.instance, json.getString("msg"));
                    // The list is replaced before the adapter is built from getAddressList, and
                    // both happen before loadAddresses runs.
                    AddressActivity.setAddressList(activity,new ArrayList());
                    AddressActivity.setAdapter(activity,new AddressAdapter(activity.instance, AddressActivity.getAddressList(activity), false));
                    AddressActivity.getAdapter(activity).setOnAddressClickListener(
                            new AddressReloadDeleteListener(this));
                    activity.loadAddresses();
                } else {
                    // A reply with "done" false only shows the message and leaves the current list
                    // and adapter in place.
                    AppUtils.showToast(activity.instance, json.getString("msg"));
                }
            } catch (JSONException e) {
            }
        }
    }
