package unnamed;

/**
 * Receives View.VISIBLE or View.GONE when FilterView opens or closes.
 */
public interface VisibilityChangeListener {
    void onVisibilityChanged(int visibility);
}
