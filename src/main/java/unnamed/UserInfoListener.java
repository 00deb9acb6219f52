/*
 * Handles the user-info reply. It parses InitInfoData and, while logged in, updates the global
 * user fields and saves the record on a background pool. It then resets the JPush alias and the
 * analytics and crash-report user ids, and finally passes the reply to
 * RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.bean.UserInfo;
import com.quatavik.phone.android.net.response.InitInfoData;
import com.tencent.bugly.crashreport.CrashReport;

final class UserInfoListener implements Response.Listener {
    private PropertiesManager owner;

    UserInfoListener(PropertiesManager manager) {
        super();
        this.owner = manager;
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        InitInfoData resp = (InitInfoData)GsonUtil.fromJson((String) response, InitInfoData.class);
        if(resp != null) {
            PropertiesManager manager = this.owner;
            UserInfo info = resp.getUser();
            // Local user fields change only while logged in, the verify status before the reply
            // goes out. The record is saved on the DB pool, off this thread.
            if(info != null && GlobalParams.isLogin2()) {
                GlobalParams.setUsername(info.getUsername());
                GlobalParams.setPhoneNumber(info.getTelephone());
                GlobalParams.setVerifyStatus(info.getVerifyStatus());
                ExecutorManager.getInstance().execute2(new UserInfoSaveTask(manager, info), ThreadPoolType.DB);
            }

            // This runs whenever the reply parses, even with no user or no login, and it restarts
            // the alias cycle, so AliasCallback may schedule another retry.
            this.owner.setJpushAlias();
            AnalyticsTracker.setUserId(GlobalParams.getUsernameOrDevice());
            CrashReport.setUserId(GlobalParams.getUsernameOrDevice());
        }

        // This is reached even when parsing gave null, in which case checkResponse receives null.
        RequestManager.checkResponse(resp);
    }
}
