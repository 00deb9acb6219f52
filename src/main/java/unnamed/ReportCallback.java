/*
 * Handles the reply to SubscribeManager.report: the string is parsed into ReportData and passed to
 * RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.ReportData;

public final class ReportCallback implements Response.Listener
{
    public ReportCallback(SubscribeManager controller)
    {
    }

    @Override
    public void onResponse(Object response)
    {
        String jsonString = (String) response;
        GsonUtil.getInstance();
        ReportData data = GsonUtil.fromJson(jsonString, ReportData.class);
        RequestManager.checkResponse(data);
    }
}
