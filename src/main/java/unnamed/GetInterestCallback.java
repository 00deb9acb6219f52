/*
 * Parses the get-interest reply into GetInterestData with GsonUtil and hands it to
 * RequestManager.checkResponse, the only place the result goes.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.GetInterestData;

public final class GetInterestCallback implements Response.Listener
{
    public GetInterestCallback(SubscribeManager controller)
    {
    }

    @Override
    public void onResponse(Object response)
    {
        String jsonString = (String) response;
        GsonUtil.getInstance();
        GetInterestData data = GsonUtil.fromJson(jsonString, GetInterestData.class);
        RequestManager.checkResponse(data);
    }
}
