package unnamed;

/**
 * Receives the detail card's vertical offset and the direction it moves in.
 */
public interface OnDetailScrollListener {
    void onScroll(Float currentY, ScrollDirection direction);
}
