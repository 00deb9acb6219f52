package unnamed;

/**
 * Ordinals are the adapter's view type ids. The fallback maps to index 0, so reordering changes
 * both.
 */
enum ItemViewType2 {
    ITEM, AD;

    // out-of-range values fall back to ITEM
    static ItemViewType2 valueOf(int i) {
        if (i < 0 || i >= values().length) {
            i = 0;
        }
        return values()[i];
    }
}
