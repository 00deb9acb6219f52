/*
 * Click handler that first reports to the callback through onCancel2, then dismisses the dialog.
 * Each step is skipped when its object is null, and dismissal also needs the dialog to be showing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

public final class CancelDialogClickListener implements View.OnClickListener {

    private DialogCallback callback;
    private AlertDialog dialog;

    public CancelDialogClickListener(DialogCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onCancel2(dialog);
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
