/*
 * Volley listener that forwards the raw response string to a ResultCallback and does nothing when
 * that callback is null.
 */
package unnamed;

import com.android.volley.Response;

public final class ResultCallbackAdapter implements Response.Listener<String> {

    private ResultCallback callback;

    public ResultCallbackAdapter(UserApi userApi, ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onResponse(String response) {
        if (callback != null) {
            callback.onResult(response);
        }
    }
}
