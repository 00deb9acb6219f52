/*
 * Casts the reply to a JSON string, parses it into ManageUpdateRoomData and passes it unchanged to
 * RequestManager.checkResponse; nothing from the request is attached.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.ManageUpdateRoomData;

public final class ManageUpdateRoomCallback implements Response.Listener
{
    public ManageUpdateRoomCallback(SubscribeManager controller)
    {
    }

    @Override
    public void onResponse(Object response)
    {
        String jsonString = (String) response;
        GsonUtil.getInstance();
        ManageUpdateRoomData data = GsonUtil.fromJson(jsonString, ManageUpdateRoomData.class);
        RequestManager.checkResponse(data);
    }
}
