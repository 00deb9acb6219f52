/*
 * Parses the add-interest reply into AddInterestData and attaches the RequestParams that
 * SubscribeManager.addInterest sent, so the data reaching RequestManager.checkResponse carries the
 * parameters the request was built from.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.AddInterestData;

final class AddInterestCallback implements Response.Listener
{
    private RequestParams requestParams;

    AddInterestCallback(SubscribeManager controller, RequestParams requestParams)
    {
        this.requestParams = requestParams;
    }

    @Override
    public void onResponse(Object response)
    {
        String jsonString = (String) response;
        GsonUtil.getInstance();
        AddInterestData data = GsonUtil.fromJson(jsonString, AddInterestData.class);
        // A null parse result skips the attach step but is still passed to checkResponse.
        if (data != null)
        {
            data.setRequestParams(requestParams);
        }

        RequestManager.checkResponse(data);
    }
}
