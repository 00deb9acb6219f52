/*
 * Wraps another Instrumentation so that activity pause and resume still reach it while a reporter
 * is told of each; only these two callbacks are intercepted.
 */
package unnamed;

import android.app.Activity;
import android.app.Instrumentation;

import com.tencent.bugly.crashreport.biz.a;

public final class ActivityInstrumentation extends Instrumentation {
    private Instrumentation delegate;
    private a reporter;

    public ActivityInstrumentation(a reporter, Instrumentation paramInstrumentation) {
        this.reporter = reporter;
        this.delegate = paramInstrumentation;
    }

    @Override
    public final void callActivityOnPause(Activity paramActivity) {
        // The reporter hears about a pause before the delegate runs it, but about a resume only
        // after the delegate has finished it.
        a.b(this.reporter, paramActivity);
        this.delegate.callActivityOnPause(paramActivity);
    }

    @Override
    public final void callActivityOnResume(Activity paramActivity) {
        this.delegate.callActivityOnResume(paramActivity);
        a.a(this.reporter, paramActivity);
    }
}
