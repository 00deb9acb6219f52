/*
 * Parses a next-page reply into LoadNextPageData, attaches the RequestParams given at
 * construction, and passes the data to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.LoadNextPageData;

public final class LoadNextPageCallback implements Response.Listener
{
    /**
     * Kept from construction until the reply arrives, so the parameters travel with the parsed
     * data.
     */
    private RequestParams requestParams;

    public LoadNextPageCallback(SubscribeManager controller, RequestParams requestParams)
    {
        this.requestParams = requestParams;
    }

    @Override
    public void onResponse(Object response)
    {
        String jsonString = (String) response;
        GsonUtil.getInstance();
        LoadNextPageData data = GsonUtil.fromJson(jsonString, LoadNextPageData.class);
        data.setRequestParams(requestParams);
        RequestManager.checkResponse(data);
    }
}
