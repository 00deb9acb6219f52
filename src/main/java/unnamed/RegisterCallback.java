/*
 * Volley listener that parses the raw response string as Register through GsonUtil and hands it to
 * RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.Register;

public final class RegisterCallback implements Response.Listener<String> {

    public RegisterCallback(UserApi userApi) {
    }

    @Override
    public void onResponse(String response) {
        RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response, Register.class));
    }
}
