/*
 * Key listener for the loading dialog. A Search or Back key closes the dialog and finishes the
 * owning activity, and it returns true to consume the key. Every other key returns false and gets
 * the default handling.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener {
    private TitleBarController outer;

    DialogKeyListener(TitleBarController outer) {
        this.outer = outer;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
            outer.dismissLoadingDialog();
            if (outer.activity != null) {
                outer.activity.finish();
            }
            return true;
        }
        return false;
    }
}
