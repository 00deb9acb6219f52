/*
 * Runnable handed out by a static factory as a plain Runnable. Running it calls refreshComplete on
 * the controller's refresh layout, which initLayout must already have set.
 */
package unnamed;

/**
 * @class RefreshCompleteRunnable
 * @description 刷新完成后,通知刷新头隐藏
 */
public final class RefreshCompleteRunnable implements Runnable {

    private final TitleBarController titleBar;

    private RefreshCompleteRunnable(TitleBarController titleBar) {
        this.titleBar = titleBar;
    }

    public static Runnable createRunnable(TitleBarController titleBar) {
        return new RefreshCompleteRunnable(titleBar);
    }

    @Override
    public final void run() {
        titleBar.refreshLayout.refreshComplete();
    }
}
