/*
 * Parses the remove-interest reply into RemoveInterestData, attaches the HouseParams that
 * SubscribeManager.removeInterest sent, and then passes the data to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.RemoveInterestData;

final class RemoveInterestCallback implements Response.Listener
{
    private HouseParams requestParams;

    RemoveInterestCallback(SubscribeManager controller, HouseParams requestParams)
    {
        this.requestParams = requestParams;
    }

    @Override
    public void onResponse(Object response)
    {
        String jsonString = (String) response;
        GsonUtil.getInstance();
        RemoveInterestData data = GsonUtil.fromJson(jsonString, RemoveInterestData.class);
        // A null parse result skips the attach step but still reaches checkResponse.
        if (data != null)
        {
            data.setRequestParams(requestParams);
        }
        RequestManager.checkResponse(data);
    }
}
