package unnamed;

/**
 * Listener slot of RotateImageView, ScalableButton, ToggleButtonColorful and AppTextLoader.loadText;
 * nothing invokes it, so it declares no method.
 */
public interface ActionCallback {
}
