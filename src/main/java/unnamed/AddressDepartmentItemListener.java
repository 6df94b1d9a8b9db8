package unnamed;

import android.widget.ImageView;

import com.galdetor.adapters.AddressAdapter;

class AddressDepartmentItemListener implements AddressAdapter.OnItemDepartment {
    final DeleteAddressCallback parent;

    AddressDepartmentItemListener(DeleteAddressCallback parent) {
        this.parent = parent;
    }

    @Override
    public void OnItemDepartmentItem(String nicknameDepartment, ImageView imageViewDepartment) {

    }

    @Override
    public void OnItemDepartmentItem(String textViewDepartment) {
        parent.activity.deleteAddress(textViewDepartment);
    }
}
