/*
 * Receives one page of orders as raw text and hands it to OrderActivity.parseOrders, which does
 * all the parsing and list updates; this callback itself only decides on the loading dialog.
 */
package unnamed;

import com.galdetor.main.OrderActivity;

public class OrderPageCallback implements ResultCallback {
        final OrderActivity activity;

        public OrderPageCallback(OrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void callback(String result) {
            activity.parseOrders(result);
            // The loading dialog is dismissed only when the load counter reads 0 after parsing.
            if (OrderActivity.getLoadCount(activity) == 0) {
                AppUtils.dismissLoadingDialog();
            }
        }
    }
