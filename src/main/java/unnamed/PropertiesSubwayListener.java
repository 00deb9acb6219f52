/*
 * Volley listener for syncPropertiesSubways: it parses the reply as PropertiesSubwayData through
 * GsonUtil and passes it to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.PropertiesSubwayData;

public final class PropertiesSubwayListener implements Response.Listener {
    public PropertiesSubwayListener(PropertiesManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((PropertiesSubwayData)GsonUtil.fromJson((String) response, PropertiesSubwayData.class));
    }
}
