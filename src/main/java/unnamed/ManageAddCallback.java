/*
 * Parses the add-house form reply into ManageAddData and passes it to
 * RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.ManageAddData;

public final class ManageAddCallback implements Response.Listener
{
    public ManageAddCallback(SubscribeManager controller)
    {
    }

    @Override
    public void onResponse(Object response)
    {
        String jsonString = (String) response;
        GsonUtil.getInstance();
        ManageAddData data = GsonUtil.fromJson(jsonString, ManageAddData.class);
        // When parsing yields an object, its image token is read and written back through
        // setImageToken before the hand-off.
        if (data != null)
        {
            data.setImageToken(data.getImageToken());
        }
        RequestManager.checkResponse(data);
    }
}
