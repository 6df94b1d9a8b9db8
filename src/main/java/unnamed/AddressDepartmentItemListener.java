package unnamed;

import android.widget.ImageView;

import com.galdetor.adapters.AddressAdapter;

class AddressDepartmentItemListener implements AddressAdapter.OnAddressClickListener {
    final MineAddressLoadCallback parent;

    AddressDepartmentItemListener(MineAddressLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onAddressSelect(String nicknameDepartment, ImageView imageViewDepartment) {

    }

    @Override
    public void onDeleteClick(String textViewDepartment) {
        parent.activity.deleteAddress(textViewDepartment);
    }
}
