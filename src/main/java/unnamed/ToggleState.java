package unnamed;

/**
 * Touch states of widget.DoubleToggleButton.
 */
public final class ToggleState {
    public static final int RESET = 0;
    public static final int IDLE = 1;
    public static final int DRAG_LEFT = 2;
    public static final int DRAG_RIGHT = 3;
}
