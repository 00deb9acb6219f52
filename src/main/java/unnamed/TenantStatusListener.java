/*
 * Package-private Volley listener for requestTenantStatus: it parses TenantStatusData and passes
 * it to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.TenantStatusData;

final class TenantStatusListener implements Response.Listener {
    TenantStatusListener(ContractManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((TenantStatusData)GsonUtil.fromJson((String) response, TenantStatusData.class));
    }
}
