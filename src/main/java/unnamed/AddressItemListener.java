/*
 * Routes address-row events from AddressAdapter to AddressActivity: a delete tap passes the row's
 * address id to deleteAddress, and a selection is received and ignored.
 */
package unnamed;

import android.widget.ImageView;

import com.galdetor.adapters.AddressAdapter;
import com.galdetor.mine.AddressActivity;

public class AddressItemListener implements AddressAdapter.OnAddressClickListener {
        final AddressActivity activity;

        public AddressItemListener(AddressActivity activity) {
            this.activity = activity;
        }

        /**
         * Empty, so selecting a row changes no state here.
         */
        @Override
        public void onAddressSelect(String addressId, ImageView selectImage) {

        }

        @Override
        public void onDeleteClick(String addressId) {
            activity.deleteAddress(addressId);
        }
    }
