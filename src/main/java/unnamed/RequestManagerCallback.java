/*
 * Volley listener used by UserApi.resetPassword: it parses the raw response as ResetPassword and
 * hands it to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.ResetPassword;

public final class RequestManagerCallback implements Response.Listener<String> {

    public RequestManagerCallback(UserApi userApi) {
    }

    @Override
    public void onResponse(String response) {
        RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response, ResetPassword.class));
    }
}
