/*
 * Holds the callback rather than the activity, and reads that callback's activity field at delete
 * time. A delete therefore goes to whichever activity the callback refers to at that moment.
 */
package unnamed;

import android.widget.ImageView;

import com.galdetor.adapters.AddressAdapter;

/**
 * Row listener for the rebuilt address adapter. It deletes through the owning callback's activity
 * and ignores the two-argument variant.
 */
class AddressReloadDeleteListener implements AddressAdapter.OnAddressClickListener {
    final AddressListCallback owner;

    AddressReloadDeleteListener(AddressListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAddressSelect(String addressId, ImageView selectImage) {

    }

    @Override
    public void onDeleteClick(String addressId) {
        owner.activity.deleteAddress(addressId);
    }
}
