/*
 * Parses the reply into TenantManageListData with GsonUtil and passes it to
 * RequestManager.checkResponse; the constructor takes a SubscribeManager but stores nothing.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.TenantManageListData;

public final class TenantManageListCallback implements Response.Listener
{
    public TenantManageListCallback(SubscribeManager controller)
    {
    }

    @Override
    public void onResponse(Object response)
    {
        String jsonString = (String) response;
        GsonUtil.getInstance();
        TenantManageListData data = GsonUtil.fromJson(jsonString, TenantManageListData.class);
        RequestManager.checkResponse(data);
    }
}
