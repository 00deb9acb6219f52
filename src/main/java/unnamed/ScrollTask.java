package unnamed;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Timer tick of PickerView's settle animation: each run asks the handler for one easing step.
 */
public final class ScrollTask extends TimerTask {
    private final Handler handler;

    public ScrollTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendMessage(handler.obtainMessage());
    }
}
