/*
 * Volley listener that parses the raw response string into MessageDeleteAllData through GsonUtil's
 * shared instance and hands the result to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.MessageDeleteAllData;

public final class MessageDeleteAllCallback implements Response.Listener<String> {

    public MessageDeleteAllCallback(UserApi userApi) {
    }

    @Override
    public void onResponse(String response) {
        RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response, MessageDeleteAllData.class));
    }
}
