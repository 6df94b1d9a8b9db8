/*
 * Handles taps in the booking fragment's address list. It records the picked id for order
 * submission and swaps the selection images so only the latest pick looks pressed. Delete taps do
 * nothing.
 */
package unnamed;

import android.widget.ImageView;

import com.galdetor.adapters.AddressAdapter;
import com.galdetor.xiyi.R;

class AddressSelectListener implements AddressAdapter.OnAddressClickListener {
    final BookFragment fragment;

    AddressSelectListener(BookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddressSelect(String id, ImageView selectImage) {
        fragment.selectedAddressId = id;
        // Null on the first pick, when no image has been marked yet.
        if (fragment.selectedAddressView != null) fragment.selectedAddressView.setBackgroundResource(R.drawable.select_normal);
        selectImage.setBackgroundResource(R.drawable.select_pressed);
        fragment.selectedAddressView = selectImage;
    }

    @Override
    public void onDeleteClick(String id) {
    }
}
