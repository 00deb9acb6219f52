package unnamed;

/**
 * Receives the title state of the pull-to-zoom list as it scrolls.
 */
public interface OnPLVScrollListener {
    void onTitleStateChanged(int state);
}
