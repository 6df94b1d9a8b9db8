/*
 * Goods reply handler for BookFragment. It parses the data, then dismisses the loading dialog only
 * if the fragment's loadingState is 0 afterwards.
 */
package unnamed;

class BookGoodsCallback implements ResultCallback {
    final BookFragment fragment;

    BookGoodsCallback(BookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(String result) {
        fragment.parseGoodsData(result);
        if (fragment.loadingState == 0) {
            AppUtils.dismissLoadingDialog();
        }
    }
}
