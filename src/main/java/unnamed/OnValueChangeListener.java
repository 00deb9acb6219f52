package unnamed;

/**
 * Reports the slider fraction of a SingleToggleButton.
 */
public interface OnValueChangeListener {
    void onValueChange(android.view.View slider, float value);
}
