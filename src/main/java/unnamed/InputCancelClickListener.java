/*
 * Cancel button handler for an input dialog. It tells the callback through onCancel, without
 * passing the text field, then dismisses the dialog if it is non-null and showing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

public final class InputCancelClickListener implements View.OnClickListener {

    private InputDialogCallback callback;
    private EditText editText;
    private AlertDialog dialog;

    public InputCancelClickListener(InputDialogCallback callback, EditText editText, AlertDialog dialog) {
        this.callback = callback;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            // Runs before dismissal, so the callback still gets an open dialog.
            callback.onCancel(dialog);
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
