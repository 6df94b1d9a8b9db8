package unnamed;

class HomeDataCallback implements ResultCallback {
    final BookFragment fragment;

    HomeDataCallback(BookFragment fragment) {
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
