/*
 * Volley listener that parses a send-contract reply as SendContractData with GsonUtil and forwards
 * it to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.SendContractData;

public final class SendContractListener implements Response.Listener {
    public SendContractListener(ContractManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((SendContractData)GsonUtil.fromJson((String) response, SendContractData.class));
    }
}
