/*
 * Volley listener for syncTextProperties: it parses the reply as TextPropertiesData through
 * GsonUtil and passes it to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.TextPropertiesData;

public final class TextPropertiesListener implements Response.Listener {
    public TextPropertiesListener(PropertiesManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((TextPropertiesData)GsonUtil.fromJson((String) response, TextPropertiesData.class));
    }
}
