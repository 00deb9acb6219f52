/*
 * Adapts a DialogInterface dismissal to a no-argument DialogDismissCallback; the dismissed dialog
 * is not passed on, and a null callback is ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {

    private DialogDismissCallback callback;

    public DismissCallbackListener(DialogDismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (callback != null) {
            callback.onDismiss();
        }
    }
}
