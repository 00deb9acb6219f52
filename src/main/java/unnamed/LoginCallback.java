/*
 * Volley listener that parses the raw response string as Login through GsonUtil and hands it to
 * RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.Login;

public final class LoginCallback implements Response.Listener<String> {

    public LoginCallback(UserApi userApi) {
    }

    @Override
    public void onResponse(String response) {
        RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response, Login.class));
    }
}
