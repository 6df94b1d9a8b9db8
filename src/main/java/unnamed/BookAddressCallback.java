/*
 * Address reply handler for BookActivity. The addresses are parsed first, and the loading dialog
 * is dismissed only if the activity's load status reads 0 after that. Otherwise the dialog stays
 * open.
 */
package unnamed;

import com.galdetor.main.BookActivity;

public class BookAddressCallback implements ResultCallback {


    final BookActivity activity;

    public BookAddressCallback(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String content) {
        activity.parseAddresses(content);
        if (BookActivity.getLoadStatus(activity) == 0) {
            AppUtils.dismissLoadingDialog();
        }
    }
}
