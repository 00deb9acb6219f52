/*
 * Parses the reply into LandlordManageListData and passes it to RequestManager.handleResponse with
 * both flags false, unlike the cotenant replies, which pass false and true.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.LandlordManageListData;

public final class HouseListCallback implements Response.Listener
{
    public HouseListCallback(SubscribeManager controller)
    {
    }
    
    @Override
    public void onResponse(Object response)
    {
        String jsonString = (String) response;
        GsonUtil.getInstance();
        LandlordManageListData data = GsonUtil.fromJson(jsonString, LandlordManageListData.class);
        RequestManager.handleResponse(data, false, false);
    }
}
