/*
 * Makes the loading dialog's root layout visible; LayoutRevealTask runs it on the UI thread.
 */
package unnamed;

import android.view.View;

final class LayoutRevealRunnable implements Runnable {
    private LayoutRevealTask task;

    LayoutRevealRunnable(LayoutRevealTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.layout.setVisibility(View.VISIBLE);
    }
}
