/*
 * Volley listener that parses the raw response string into UserAccountInfoData through GsonUtil's
 * shared instance and hands the result to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.UserAccountInfoData;

public final class UserAccountInfoCallback implements Response.Listener<String> {

    public UserAccountInfoCallback(UserApi userApi) {
    }

    @Override
    public void onResponse(String response) {
        RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response,
                UserAccountInfoData.class));
    }
}
