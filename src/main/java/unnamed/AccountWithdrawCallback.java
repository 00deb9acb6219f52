/*
 * Volley listener that parses the raw response string into AccountWithdrawData through GsonUtil's
 * shared instance and hands the result to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.AccountWithdrawData;

public final class AccountWithdrawCallback implements Response.Listener<String> {

    public AccountWithdrawCallback(UserApi userApi) {
    }

    @Override
    public void onResponse(String response) {
        RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response, AccountWithdrawData.class));
    }
}
