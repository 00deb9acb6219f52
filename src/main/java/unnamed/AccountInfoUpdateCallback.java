/*
 * Volley listener that logs the raw response under the given UserApi's tag, then parses it as
 * AccountInfoUpdateData and hands it to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.AccountInfoUpdateData;

public final class AccountInfoUpdateCallback implements Response.Listener<String> {

    /**
     * Read only for its tag when logging, so a null UserApi here makes onResponse throw at the log
     * call.
     */
    private UserApi userApi;

    public AccountInfoUpdateCallback(UserApi api) {
        userApi = api;
    }

    @Override
    public void onResponse(String response) {
        Logger.debug(userApi.tag, "updateAccountInfo:" + response);
        RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response, AccountInfoUpdateData.class));
    }
}
