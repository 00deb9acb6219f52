/*
 * Every 30 seconds, adds the time spent on the active page, measured from the start point set by
 * setPage, to that page's record field i and stores the record again.
 */
package unnamed;

import android.os.SystemClock;

import com.tencent.bugly.crashreport.biz.PageBean;
import com.tencent.bugly.crashreport.biz.b;
import com.tencent.bugly.proguard.s;

public final class PageTimerThread extends Thread {
    private String pageName;

    public PageTimerThread(b manager) {
        this.manager=manager;
    }
    private boolean active;
    private long startTime;
    private b manager;

    public final synchronized void setPage(boolean active, String name) {
        this.active = active;
        this.pageName = name;
        this.startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void run() {
        while (true) {
            SystemClock.sleep(30000L);

            // The loop ends when this check on the manager returns false, and also on any failure
            // during lookup or storing.
            if (!b.g(this.manager)) {
                return;
            }
            if ((this.pageName != null) && (this.active)) {
                try {
                    PageBean bean = b.a(this.manager).a(this.pageName, Integer.valueOf(b.a_3), Integer.valueOf(2));
                    if (bean != null) {
                        bean.i += SystemClock.elapsedRealtime() - this.startTime;
                        b.a(this.manager).b(bean);
                    }
                    // Restarting the span after each tick means every interval is counted once.
                    // For example, a page active across two ticks gets about 30000 ms added each
                    // time rather than 30000 and then 60000.
                    this.startTime = SystemClock.elapsedRealtime();
                } catch (Throwable localThrowable) {
                    if (s.a(localThrowable))
                        return;
                    localThrowable.printStackTrace();
                    return;
                }
            }
        }
    }
}
