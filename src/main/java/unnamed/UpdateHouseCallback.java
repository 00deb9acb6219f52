/*
 * SubscribeManager.updateHouse registers this listener: the reply string is parsed into
 * ManageUpdateHouseData and passed to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.ManageUpdateHouseData;

final class UpdateHouseCallback implements Response.Listener
{
    UpdateHouseCallback(SubscribeManager controller)
    {
    }

    @Override
    public void onResponse(Object response)
    {
        String jsonString = (String) response;
        GsonUtil.getInstance();
        ManageUpdateHouseData data = GsonUtil.fromJson(jsonString, ManageUpdateHouseData.class);
        RequestManager.checkResponse(data);
    }
}
