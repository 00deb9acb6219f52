package unnamed;

/**
 * Listener slot of ScalableButton.setOnSwitchStateListener; nothing invokes it.
 */
public interface OnSwitchStateListener {
}
