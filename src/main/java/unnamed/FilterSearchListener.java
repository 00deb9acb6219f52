package unnamed;

/**
 * Called when FilterView's search button is pressed.
 */
public interface FilterSearchListener {
    void onFilterSearch();
}
