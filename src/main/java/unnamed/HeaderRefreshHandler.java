package unnamed;

final class HeaderRefreshHandler extends RefreshHandler {
    private TitleBarController outer;

    HeaderRefreshHandler(TitleBarController outer) {
        this.outer = outer;
    }

    @Override
    public final void onRefresh() {
        outer.pageState = ActivityLayouts.PULL_REFRESH;
        outer.callback.refresh();
    }
}
