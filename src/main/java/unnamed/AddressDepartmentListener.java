package unnamed;

import android.widget.ImageView;

import com.galdetor.adapters.AddressAdapter;
import com.galdetor.water.WaterMineAddressActivity;

public class AddressDepartmentListener implements AddressAdapter.OnAddressClickListener {


    final WaterMineAddressActivity activity;

    public AddressDepartmentListener(WaterMineAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelect(String departmentName, ImageView imageView) {

    }

    @Override
    public void onDeleteClick(String departmentName) {
        activity.deleteAddress(departmentName);
    }
}
