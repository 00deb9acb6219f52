/*
 * Volley listener for period queries: the response string becomes GetPeriodData through GsonUtil,
 * then goes to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.GetPeriodData;

public final class GetPeriodListener implements Response.Listener {
    public GetPeriodListener(ContractManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((GetPeriodData)GsonUtil.fromJson((String) response, GetPeriodData.class));
    }
}
