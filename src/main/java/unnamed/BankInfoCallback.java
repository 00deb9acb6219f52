/*
 * Volley listener that parses the raw response string into AccountGetBankData through GsonUtil's
 * shared instance and hands the result to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.AccountGetBankData;

public final class BankInfoCallback implements Response.Listener<String> {

    public BankInfoCallback(UserApi userApi) {
    }

    @Override
    public void onResponse(String response) {
        RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response,
                AccountGetBankData.class));
    }
}
