/*
 * Two dialog button hooks, each handed the AlertDialog that was clicked.
 */
package unnamed;

import android.app.AlertDialog;

public interface DialogCallback {

    void onCancel(AlertDialog dialog);

    void onCancel2(AlertDialog dialog);
}
