/*
 * Timer task that dismisses the dialog when it fires; the dialog must be non-null, since no check
 * is made.
 */
package unnamed;

import android.app.AlertDialog;

import java.util.TimerTask;

/**
 * 关闭Dialog的定时任务
 */
public final class DismissDialogTask extends TimerTask {

    private AlertDialog dialog;

    public DismissDialogTask(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
