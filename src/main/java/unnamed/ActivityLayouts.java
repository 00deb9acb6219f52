package unnamed;

/**
 * Page states of TitleBarController: what a failed reply shows on the page. The DEFAULT values are
 * the starting states that screens return from getPageState(); DEFAULT_LAYOUT, that of the base pages,
 * shows nothing: a page that wants its error view shows it itself.
 */
public final class ActivityLayouts {
    public static final int NORMAL = 0;
    public static final int PAUSED = 1;
    // 首次加载失败时显示错误页,成功一次后不再显示
    public static final int SHOW_ERROR_ONCE = 2;
    public static final int SHOW_TOAST = 3;
    public static final int RETRY = 4;
    public static final int PULL_REFRESH = 5;

    public static final int DEFAULT_LAYOUT = NORMAL;
    public static final int DEFAULT = SHOW_TOAST;
    public static final int DEFAULT_PAGE = SHOW_TOAST;

    private ActivityLayouts() {
    }
}
