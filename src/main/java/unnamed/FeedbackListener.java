/*
 * Volley listener that parses a feedback reply as FeedbackData with GsonUtil and hands the object
 * to RequestManager.checkResponse; it keeps no state.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.FeedbackData;

public final class FeedbackListener implements Response.Listener {
    public FeedbackListener(PropertiesManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((FeedbackData)GsonUtil.fromJson((String) response, FeedbackData.class));
    }
}
