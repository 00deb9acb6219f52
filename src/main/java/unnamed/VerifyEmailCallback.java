/*
 * Volley listener that parses the raw response string as VerifyEmail through GsonUtil and hands it
 * to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.VerifyEmail;

public final class VerifyEmailCallback implements Response.Listener<String> {

    public VerifyEmailCallback(UserApi userApi) {
    }

    @Override
    public void onResponse(String response) {
        RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response, VerifyEmail.class));
    }
}
