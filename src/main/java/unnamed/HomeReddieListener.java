/*
 * Volley listener that parses the home red-dot reply as HomeReddieData through GsonUtil and passes
 * it to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.HomeReddieData;

public final class HomeReddieListener implements Response.Listener {
    public HomeReddieListener(PropertiesManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((HomeReddieData)GsonUtil.fromJson((String) response, HomeReddieData.class));
    }
}
