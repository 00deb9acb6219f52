/*
 * Volley listener that parses the raw response string into MessageCleanAllData through GsonUtil's
 * shared instance and hands the result to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.MessageCleanAllData;

public final class MessageCleanAllCallback implements Response.Listener<String> {

    public MessageCleanAllCallback(UserApi userApi) {
    }

    @Override
    public void onResponse(String response) {
        RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response, MessageCleanAllData.class));
    }
}
