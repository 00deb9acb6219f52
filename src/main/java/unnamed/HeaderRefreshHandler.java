/*
 * Pull-to-refresh handler that reloads the screen through the controller's callback when the user
 * pulls the header.
 */
package unnamed;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

final class HeaderRefreshHandler extends PtrDefaultHandler {
    private TitleBarController outer;

    HeaderRefreshHandler(TitleBarController outer) {
        this.outer = outer;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        // The state is set before refresh so that onEvent reports a failure of this reload with a
        // toast.
        outer.pageState = ActivityLayouts.PULL_REFRESH;
        outer.callback.refresh();
    }
}
