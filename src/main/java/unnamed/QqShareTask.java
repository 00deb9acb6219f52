package unnamed;

import android.os.Bundle;

import com.quatavik.phone.android.BaseApplication;

/**
 * qq 分享任务
 */

final class QqShareTask implements Runnable {

    private TencentApi tencent;
    private Bundle params;

    QqShareTask(TencentApi tencent, Bundle params) {
        this.tencent = tencent;
        this.params = params;
    }

    /**
     * Runs on the handler's thread. A null api skips sharing without any notice.
     */
    @Override
    public final void run() {
        if (null != tencent) tencent.shareToQq(BaseApplication.appContext, params, new QqShareListener(this));
    }
}
