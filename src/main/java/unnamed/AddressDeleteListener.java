/*
 * Row listener for the water address screen. A delete tap forwards the address id to the
 * activity's deleteAddress, and a select tap does nothing.
 */
package unnamed;

import android.widget.ImageView;

import com.galdetor.adapters.AddressAdapter;
import com.galdetor.water.WaterMineAddressActivity;

public class AddressDeleteListener implements AddressAdapter.OnAddressClickListener {


    final WaterMineAddressActivity activity;

    public AddressDeleteListener(WaterMineAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelect(String addressId, ImageView selectImage) {

    }

    @Override
    public void onDeleteClick(String addressId) {
        activity.deleteAddress(addressId);
    }
}
