package unnamed;

import com.galdetor.main.OrderActivity;

public class OrderStatusCallback implements ResultCallback {
        final OrderActivity activity;

        public OrderStatusCallback(OrderActivity activity) {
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
