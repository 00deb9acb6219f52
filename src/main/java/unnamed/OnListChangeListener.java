package unnamed;

/**
 * Called when DetailListView's content changes.
 */
public interface OnListChangeListener {
    void onChange();
}
