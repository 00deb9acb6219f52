/*
 * Parses a cancel-subscribe reply into CancelSubscribeData and passes it to
 * RequestManager.checkResponse; SubscribeManager.cancelSubscribe registers
 * CancelSubscribeSubmitCallback instead, which takes the same steps.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.CancelSubscribeData;

public final class CancelSubscribeCallback implements Response.Listener
{

    public CancelSubscribeCallback(SubscribeManager controller)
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
