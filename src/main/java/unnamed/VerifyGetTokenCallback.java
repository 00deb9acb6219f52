/*
 * Volley listener that parses the raw response string into VerifyGetTokenData through GsonUtil's
 * shared instance and hands the result to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.VerifyGetTokenData;

public final class VerifyGetTokenCallback implements Response.Listener<String> {

    public VerifyGetTokenCallback(UserApi userApi) {
    }

    @Override
    public void onResponse(String response) {
        RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response, VerifyGetTokenData.class));
    }
}
