/*
 * Click handler that reports to the callback through onCancel, not onCancel2, then dismisses the
 * dialog if it is non-null and showing; a null callback only skips the report.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

public final class ConfirmDialogClickListener implements View.OnClickListener {

    private DialogCallback callback;
    private AlertDialog dialog;

    public ConfirmDialogClickListener(DialogCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onCancel(dialog);
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
