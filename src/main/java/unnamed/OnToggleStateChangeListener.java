package unnamed;

/**
 * Reports the new checked state of a ToggleButtonSmall.
 */
public interface OnToggleStateChangeListener {
    void onToggleStateChange(android.view.View toggle, boolean state);
}
