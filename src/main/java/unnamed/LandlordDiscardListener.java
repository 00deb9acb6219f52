/*
 * Package-private Volley listener that parses the landlord discard reply as LandlordDiscardData
 * and passes it to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.LandlordDiscardData;

final class LandlordDiscardListener implements Response.Listener {
    LandlordDiscardListener(ContractManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((LandlordDiscardData)GsonUtil.fromJson((String) response, LandlordDiscardData.class));
    }
}
