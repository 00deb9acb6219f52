/*
 * Volley listener for landlord info updates: the response string is parsed as
 * LandlordUpdateInfoData and handed to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.LandlordUpdateInfoData;

public final class LandlordUpdateInfoListener implements Response.Listener {
    public LandlordUpdateInfoListener(ContractManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((LandlordUpdateInfoData)GsonUtil.fromJson((String) response, LandlordUpdateInfoData.class));
    }
}
