package unnamed;

/**
 * Reports a ToggleButton moving from one block index to another.
 */
public interface OnBlockChangeListener {
    void onBlockChange(android.view.View toggle, int currentIndex, int targetIndex);
}
