/*
 * Runnable that sends a prepared QQ share bundle from the current activity; ShareHelper posts it
 * to the main handler, and a null Tencent client makes run do nothing.
 */
package unnamed;

import android.os.Bundle;

import com.quatavik.phone.android.BaseApplication;
import com.tencent.tauth.Tencent;

/**
 * qq 分享任务
 */

final class QqShareTask implements Runnable {

    private Tencent tencent;
    private Bundle params;

    QqShareTask(Tencent tencent, Bundle params) {
        this.tencent = tencent;
        this.params = params;
    }

    @Override
    public final void run() {
        if (null != tencent) tencent.shareToQQ(BaseApplication.currentActivity, params, new QqShareListener(this));
    }
}
