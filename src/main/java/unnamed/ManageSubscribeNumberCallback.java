/*
 * Casts the Volley reply to a string, parses it into ManageGetSubscribeNumberData with GsonUtil,
 * and passes the result to RequestManager.checkResponse without checking it for null.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.ManageGetSubscribeNumberData;

public final class ManageSubscribeNumberCallback implements Response.Listener
{
    public ManageSubscribeNumberCallback(SubscribeManager controller)
    {
    }

    @Override
    public void onResponse(Object response)
    {
        String jsonString = (String) response;
        GsonUtil.getInstance();
        ManageGetSubscribeNumberData data = GsonUtil.fromJson(jsonString, ManageGetSubscribeNumberData.class);
        RequestManager.checkResponse(data);
    }
}
