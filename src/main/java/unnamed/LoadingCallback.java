package unnamed;

class LoadingCallback implements ResultCallback {
    final DetailFragment owner;

    LoadingCallback(DetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void callback(String result) {
        owner.parseOrderList(result);
        if (owner.loadCount == 0) {
            AppHelper.dismissLoadingDialog();
        }
    }
}
