/*
 * Countdown timer that forwards each tick and the finish to an optional public listener. The
 * constructor ignores its arguments and always runs 60 seconds with 1-second ticks.
 */
package unnamed;

import android.os.CountDownTimer;

public final class SmsCountdownTimer extends CountDownTimer {

    public CountdownListener listener;

    public SmsCountdownTimer(long millisInFuture, long countDownInterval) {
        super(60000, 1000);
    }

    @Override
    public final void onFinish() { if (null != listener) listener.onFinish(); }

    @Override
    public final void onTick(long millisUntilFinished) { if (null != listener) listener.onTick(millisUntilFinished); }
}
