/*
 * Volley listener that parses the raw response string into MessageDeleteData through GsonUtil's
 * shared instance and hands the result to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.MessageDeleteData;

public final class MessageDeleteCallback implements Response.Listener<String> {

    public MessageDeleteCallback(UserApi userApi) {
    }

    @Override
    public void onResponse(String response) {
        RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response, MessageDeleteData.class));
    }
}
