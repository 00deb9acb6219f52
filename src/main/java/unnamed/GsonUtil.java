/*
 * Wraps Gson for JSON conversion. Both converters are static and build a new Gson on each call, so
 * the lazily created singleton holds no state.
 */
package unnamed;

import com.quatavik.phone.android.R;

import com.google.gson.Gson;
import com.quatavik.phone.android.net.response.BaseResponse;

public final class GsonUtil {

    private static GsonUtil instance;

    // private
    private GsonUtil() {
    }

    /**
     * getInstance
     */
    public static GsonUtil getInstance() {
        if (instance == null) {
            instance = new GsonUtil();
        }
        return instance;
    }

    /**
     * jsonToEntity
     */
    public static <T extends BaseResponse> T fromJson(String json, Class<T> classOfT) {
        // The whole payload is logged under the target class name before parsing.
        Logger.debug("GsonUtil", classOfT.getSimpleName() + " json :" + json);
        T object = null;
        Gson gson = new Gson();
        try {
            object = gson.fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            // 服务器响应异常
            Logger.debug("GsonUtil", ViewUtils.getString(R.string.toast_server_unknown_error));
        }

        // Null when parsing fails, since the exception is only logged, so callers must check the
        // result.
        return object;
    }

    /**
     * <p>toJson.</p>
     * @param object a {@link java.lang.Object} object.
     * @return a {@link java.lang.String} object.
     */
    public static String toJson(Object object) {
        Gson gson = new Gson();
        // A null object yields an empty string rather than Gson's "null".
        return object != null ? gson.toJson(object) : "";
    }
}
