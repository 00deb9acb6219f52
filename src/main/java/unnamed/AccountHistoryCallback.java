/*
 * Volley listener that parses the raw response string into AccountHistoryData through GsonUtil's
 * shared instance and hands the result to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.AccountHistoryData;

public final class AccountHistoryCallback implements Response.Listener<String> {

    public AccountHistoryCallback(UserApi userApi) {
    }

    @Override
    public void onResponse(String response) {
        RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response, AccountHistoryData.class));
    }
}
