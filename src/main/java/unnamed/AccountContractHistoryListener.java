/*
 * Volley listener for account contract history replies: it parses the response string as
 * AccountContractHistoryData through GsonUtil and passes the parsed object on to
 * RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.AccountContractHistoryData;

public final class AccountContractHistoryListener implements Response.Listener {
    public AccountContractHistoryListener(ContractManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((AccountContractHistoryData)GsonUtil.fromJson((String) response, AccountContractHistoryData.class));
    }
}
