/*
 * Base for every request-parameter class here. The constructor fills a string map with fields sent
 * on each request, and adds token only when the session signature is non-empty. Subclass
 * constructors run after it and put their own keys into the same map, so a matching key replaces
 * the common value.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数基类
 */
public abstract class BaseParams {

    public Map<String, String> params = new HashMap<>();

    public BaseParams() {
        params.put("deviceId", AppUtils.getDeviceId());
        params.put("platform", "android");
        params.put("version", AppUtils.getAppVersion());
        params.put("username", GlobalParams.getLoginUsername());
        String signature = UserSession.getInstance().getSignature();
        if (!TextUtils.isEmpty(signature)) {
            params.put("token", signature);
        }
        params.put("channel", String.valueOf(ChannelConfig.getChannelId()));
        params.put("system", AppUtils.getSystemName());
        params.put("device", Build.MANUFACTURER + "-" + Build.MODEL);
        // This is the time of construction, not the time the request is sent.
        params.put("requestTime", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Returns the live map, not a copy, so a caller's changes alter these parameters.
     */
    public final Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "BaseParams{" +
                "mParams=" + params +
                '}';
    }
}
