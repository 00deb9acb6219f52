/*
 * Handles the subscription-list reply: it logs the raw JSON, stamps the arrival time in
 * preferences, then parses GetSubscribesData and passes it to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.GetSubscribesData;

public final class GetSubscribesCallback implements Response.Listener
{
    public GetSubscribesCallback(SubscribeManager controller)
    {
    }

    @Override
    public void onResponse(Object response)
    {
        String jsonString = (String) response;
        Logger.debug("HouseController", "getSubscribes:" + jsonString);
        // Stored as milliseconds since the epoch and written before parsing, so the stamp marks
        // when the reply arrived, whatever the body holds.
        PrefsStore.putString("getsubscribes_timestamp", String.valueOf(System.currentTimeMillis()));
        GsonUtil.getInstance();
        GetSubscribesData data = GsonUtil.fromJson(jsonString, GetSubscribesData.class);
        RequestManager.checkResponse(data);
    }
}
