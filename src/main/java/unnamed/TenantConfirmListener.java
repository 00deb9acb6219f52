/*
 * Volley listener for the tenant contract confirm reply: it parses the reply as TenantConfirmData
 * and hands it to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.TenantConfirmData;

public final class TenantConfirmListener implements Response.Listener {
    public TenantConfirmListener(ContractManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((TenantConfirmData)GsonUtil.fromJson((String) response, TenantConfirmData.class));
    }
}
