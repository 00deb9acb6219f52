/*
 * SubscribeManager.cancelSubscribe registers this listener: it casts the Volley reply to a string,
 * parses it into CancelSubscribeData and passes the result to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.CancelSubscribeData;

final class CancelSubscribeSubmitCallback implements Response.Listener
{

    CancelSubscribeSubmitCallback(SubscribeManager controller)
    {
    }

    @Override
    public void onResponse(Object response)
    {
        String jsonString = (String) response;
        GsonUtil.getInstance();
        CancelSubscribeData data = GsonUtil.fromJson(jsonString, CancelSubscribeData.class);
        RequestManager.checkResponse(data);
    }
}
