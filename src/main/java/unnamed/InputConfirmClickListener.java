/*
 * Confirm button handler for an input dialog. It hands the text field and the dialog to onConfirm,
 * then dismisses the dialog if it is non-null and showing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

public final class InputConfirmClickListener implements View.OnClickListener {

    private InputDialogCallback callback;
    private EditText editText;
    private AlertDialog dialog;

    public InputConfirmClickListener(InputDialogCallback callback, EditText editText, AlertDialog dialog) {
        this.callback = callback;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            // The callback reads the field before the dialog closes.
            callback.onConfirm(editText, dialog);
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
