package unnamed;

import android.widget.ImageView;

import com.galdetor.adapters.AddressAdapter;

/**
 * Row listener for the rebuilt address adapter. It deletes through the owning callback's activity
 * and ignores the two-argument variant.
 */
class AddressItemDepartmentHandler implements AddressAdapter.OnAddressClickListener {
    final AddressListCallback owner;

    AddressItemDepartmentHandler(AddressListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAddressSelect(String direciton, ImageView stateIcon) {

    }

    @Override
    public void onDeleteClick(String address_id) {
        owner.activity.deleteAddress(address_id);
    }
}
