/*
 * Connects an address list's delete clicks to the activity held by the DeleteAddressCallback that
 * made this listener, passing the clicked row's addressId straight to deleteAddress.
 */
package unnamed;

import android.widget.ImageView;

import com.galdetor.adapters.AddressAdapter;

class WaterAddressDeleteListener implements AddressAdapter.OnAddressClickListener {
    final DeleteAddressCallback parent;

    WaterAddressDeleteListener(DeleteAddressCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onAddressSelect(String addressId, ImageView selectImage) {

    }

    @Override
    public void onDeleteClick(String addressId) {
        parent.activity.deleteAddress(addressId);
    }
}
