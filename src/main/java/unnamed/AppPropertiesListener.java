/*
 * Volley listener for the /app/properties request from PropertiesManager; it parses the reply as
 * AppPropertiesData and passes it to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.AppPropertiesData;

final class AppPropertiesListener implements Response.Listener {
    AppPropertiesListener(PropertiesManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((AppPropertiesData)GsonUtil.fromJson((String) response, AppPropertiesData.class));
    }
}
