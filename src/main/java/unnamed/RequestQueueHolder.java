/*
 * Keeps one app-wide Volley RequestQueue, created from the application context the first time
 * getInstance is called. RequestManager reads the package-private requestQueue field directly to
 * enqueue every request.
 */
package unnamed;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quatavik.phone.android.BaseApplication;

public final class RequestQueueHolder extends Volley {
    private static RequestQueueHolder instance;
    /**
     * Built during construction of the single instance, so it needs BaseApplication.getInstance()
     * to be non-null by then.
     */
    RequestQueue requestQueue = Volley.newRequestQueue(BaseApplication.getInstance());

    private RequestQueueHolder() {
    }

    public static RequestQueueHolder getInstance() {
        if (instance == null) {
            instance = new RequestQueueHolder();
        }
        return instance;
    }
}
