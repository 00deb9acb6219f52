/*
 * Volley listener for tenant info updates: the response string is parsed as TenantUpdateInfoData
 * and handed to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.TenantUpdateInfoData;

public final class TenantUpdateInfoListener implements Response.Listener {
    public TenantUpdateInfoListener(ContractManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((TenantUpdateInfoData)GsonUtil.fromJson((String) response, TenantUpdateInfoData.class));
    }
}
