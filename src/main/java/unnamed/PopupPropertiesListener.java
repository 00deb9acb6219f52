/*
 * Volley listener for syncPopupProperties: it parses the reply as PopupPropertiesData through
 * GsonUtil and hands it to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.PopupPropertiesData;

public final class PopupPropertiesListener implements Response.Listener {
    public PopupPropertiesListener(PropertiesManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((PopupPropertiesData)GsonUtil.fromJson((String) response, PopupPropertiesData.class));
    }
}
