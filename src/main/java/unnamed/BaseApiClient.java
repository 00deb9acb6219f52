/*
 * Base for the API managers. It holds a Gson instance and a log tag taken from the subclass's
 * simple name, reads fields from JSON replies with default values, and sends typed requests to
 * ApiPaths.HOST plus a path.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quatavik.phone.android.net.response.BaseResponse;

public class BaseApiClient {
    protected String tag;
    protected Gson gson;

    public BaseApiClient() {
        this.gson = new Gson();
        this.tag = this.getClass().getSimpleName();
    }

    /**
     * Returns -1000 when json is null or lacks the key. For example, {} gives -1000 and
     * {"status":1} gives 1.
     */
    protected static int getInt(JsonObject json, String key) {
        int i = -1000;
        if (json == null) {
            return i;
        }

        if (json.has(key)) {
            i = json.get(key).getAsInt();
        }

        return i;
    }

    protected final boolean isSuccess(JsonObject json) {
        // A null object or a missing status field reads as -1000, which is then compared against
        // ResponseStatus.SUCCESS.
        return getInt(json, "status") == ResponseStatus.SUCCESS.getValue();
    }

    @Deprecated
    protected final ErrorInfo createFailure(String path, JsonObject json) {
        String rId = getString(json, "reason");
        return ErrorRecordLoader.queryError(path, rId);
    }

    /**
     * A null object or a missing key gives an empty string instead of null.
     */
    protected static String getString(JsonObject json, String key) {
        String s;
        if (json == null) {
            return "";
        }
        if (json.has(key)) {
            s = json.get(key).getAsString();
        } else {
            return "";
        }

        return s;
    }

    /**
     * Wraps clazz in an ApiResponseListener so the reply is parsed into that type, then prefixes
     * the path with ApiPaths.HOST before the request is sent.
     */
    public final <T extends BaseResponse> void sendRequest(BaseParams params, String url, Class<T> clazz) {
        ApiResponseListener listener = new ApiResponseListener(this, clazz);
        ServiceApi.getInstance();
        url = ApiPaths.HOST + url;
        RequestManager.getInstance().request(url, params, listener, false);
    }
}
