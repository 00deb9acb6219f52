/*
 * Posted with a delay from onEvent to end the pull-to-refresh animation on the controller's
 * refresh layout.
 */
package unnamed;

final class HeaderResetRunnable implements Runnable {
    private TitleBarController outer;

    HeaderResetRunnable(TitleBarController outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        outer.refreshLayout.refreshComplete();
    }
}
