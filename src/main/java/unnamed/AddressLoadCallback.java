/*
 * Passes the address reply to AddressActivity.parseAddresses, then closes the loading dialog only
 * when the page state is 0; any other state leaves it showing.
 */
package unnamed;

import com.galdetor.mine.AddressActivity;

public class AddressLoadCallback implements ResultCallback {
        final AddressActivity activity;

        public AddressLoadCallback(AddressActivity activity) {
            this.activity = activity;
        }

        @Override
        public void callback(String result) {
            activity.parseAddresses(result);
            if(AddressActivity.getPageState(activity) == 0){
                AppUtils.dismissLoadingDialog();
            }
        }
    }
