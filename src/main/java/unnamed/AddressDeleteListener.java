package unnamed;

import android.widget.ImageView;

import com.galdetor.adapters.AddressAdapter;
import com.galdetor.water.WaterMineAddressActivity;

public class AddressDeleteListener implements AddressAdapter.OnItemDepartment {


    final WaterMineAddressActivity activity;

    public AddressDeleteListener(WaterMineAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnItemDepartmentItem(String departmentName, ImageView imageView) {

    }

    @Override
    public void OnItemDepartmentItem(String addressId) {
        activity.deleteAddress(addressId);
    }
}
