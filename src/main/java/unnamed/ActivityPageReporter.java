/*
 * For one activity, looks up a page record by the activity's class name and passes it to the
 * manager with the value 1. When no record exists under that name, a record stored under "_U" is
 * renamed to the activity and used instead. Any Throwable is caught, so run never throws to its
 * executor.
 */
package unnamed;

import android.app.Activity;

import com.tencent.bugly.crashreport.biz.PageBean;
import com.tencent.bugly.crashreport.biz.b;
import com.tencent.bugly.proguard.s;

public final class ActivityPageReporter implements Runnable{
    private b reportManager;
    private Activity activity;

    public ActivityPageReporter(b manager, Activity activity) {
        this.reportManager=manager;
        this.activity=activity;
    }

    @Override
    public final void run() {
        try {
            String name = this.activity.getClass().getName();
            b.d(this.reportManager).setPage(false, name);

            PageBean bean = b.a(this.reportManager).a(name, Integer.valueOf(b.a_3), Integer.valueOf(2));
            if (bean == null) {
                // This fallback uses the same two trailing arguments; if it also yields null,
                // nothing is passed on.
                bean = b.a(this.reportManager).a("_U", Integer.valueOf(b.a_3), Integer.valueOf(2));
                if (bean != null) {
                    bean.b_3 = name;
                    s.a();
                } else {
                    s.a();
                    bean = null;
                }
            }
            if (bean != null) {
                b.a(this.reportManager, 1, null, bean);

                s.a();
            }
        } catch (Throwable e) {
            if (!s.a(e)) {
                e.printStackTrace();
            }
            s.a();
        }
    }
}
