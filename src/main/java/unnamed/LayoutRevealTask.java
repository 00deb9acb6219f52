/*
 * Timer task run 500 ms after the loading dialog opens. It reveals the dialog's layout on the UI
 * thread, but only while loadingDialog is still set, that is, not yet dismissed.
 */
package unnamed;

import android.view.View;

import java.util.TimerTask;

final class LayoutRevealTask extends TimerTask {
    private TitleBarController outer;
    final View layout;

    LayoutRevealTask(TitleBarController outer, View layout) {
        this.outer = outer;
        this.layout = layout;
    }

    @Override
    public final void run() {
        if (outer.loadingDialog != null) {
            ViewUtils.runOnUiThread(new LayoutRevealRunnable(this));
        }
    }
}
