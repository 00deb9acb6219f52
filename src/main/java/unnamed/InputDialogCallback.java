/*
 * Button hooks for a dialog that holds an EditText; only confirm receives the field.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.EditText;

public interface InputDialogCallback {

    void onCancel(AlertDialog dialog);

    void onConfirm(EditText editText, AlertDialog dialog);
}
