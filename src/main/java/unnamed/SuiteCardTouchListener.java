package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.quatavik.phone.android.card.view.SuiteCardView;

/**
 * Touch listener. A true result from dispatchPagerTouch consumes the event, so the view's own
 * onTouchEvent does not run.
 */
public final class SuiteCardTouchListener implements View.OnTouchListener {
    private final SuiteCardView view;

    private SuiteCardTouchListener(SuiteCardView view) {
        this.view = view;
    }

    public static View.OnTouchListener create(SuiteCardView view) {
        return new SuiteCardTouchListener(view);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return this.view.dispatchPagerTouch(v, event);
    }
}
