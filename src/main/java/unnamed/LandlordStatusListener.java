/*
 * Package-private Volley listener for requestLandlordStatus: it parses LandlordStatusData and
 * passes it to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.LandlordStatusData;

final class LandlordStatusListener implements Response.Listener {
    LandlordStatusListener(ContractManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((LandlordStatusData)GsonUtil.fromJson((String) response, LandlordStatusData.class));
    }
}
