/*
 * Volley listener for the landlord contract confirm reply: it parses the reply as
 * LandlordConfirmData and hands it to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.LandlordConfirmData;

public final class LandlordConfirmListener implements Response.Listener {
    public LandlordConfirmListener(ContractManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((LandlordConfirmData)GsonUtil.fromJson((String) response, LandlordConfirmData.class));
    }
}
