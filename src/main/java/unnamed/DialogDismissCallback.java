package unnamed;

/**
 * Called when a dialog has been dismissed.
 */
public interface DialogDismissCallback {
    void onDismiss();
}
