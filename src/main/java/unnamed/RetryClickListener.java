/*
 * Click handler for the error view. It shows the loading dialog and sets the page state to RETRY,
 * so that a new failure shows the error view again. It then reloads through the callback.
 */
package unnamed;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private TitleBarController outer;

    RetryClickListener(TitleBarController outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        outer.showLoadingDialog();
        outer.pageState = ActivityLayouts.RETRY;
        outer.callback.refresh();
    }
}
