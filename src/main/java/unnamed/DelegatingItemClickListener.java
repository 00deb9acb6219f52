/*
 * Wraps another item-click listener so a dialog list can close itself after a choice. The delegate
 * runs first, so it still sees the dialog open. Dismissal happens only when dismissOnClick is true
 * and the dialog is non-null and showing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

public final class DelegatingItemClickListener implements AdapterView.OnItemClickListener {

    private AdapterView.OnItemClickListener delegate;

    private boolean dismissOnClick;
    private AlertDialog dialog;

    public DelegatingItemClickListener(AdapterView.OnItemClickListener delegate, boolean dismissOnClick, AlertDialog dialog) {
        this.delegate = delegate;
        this.dismissOnClick = dismissOnClick;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (delegate != null) {
            delegate.onItemClick(parent, view, position, id);
        }

        if (dismissOnClick && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
