/*
 * Volley listener that parses the raw response string into MessageDetailData through GsonUtil's
 * shared instance and hands the result to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.MessageDetailData;

public final class MessageDetailCallback implements Response.Listener<String> {

    public MessageDetailCallback(UserApi userApi) {
    }

    @Override
    public void onResponse(String response) {
        RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response, MessageDetailData.class));
    }
}
