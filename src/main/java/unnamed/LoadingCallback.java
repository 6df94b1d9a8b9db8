/*
 * Passes an order-list response to OrderListFragment.parseOrderList. Only after parsing does it
 * check loadCount, and it dismisses the loading dialog only when loadCount is zero.
 */
package unnamed;

class LoadingCallback implements ResultCallback {
    final OrderListFragment owner;

    LoadingCallback(OrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void callback(String result) {
        owner.parseOrderList(result);
        if (owner.loadCount == 0) {
            AppUtils.dismissLoadingDialog();
        }
    }
}
