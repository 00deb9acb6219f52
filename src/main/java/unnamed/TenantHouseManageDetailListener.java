/*
 * Volley listener for the tenant house management detail reply: GsonUtil parses it as
 * TenantHouseManageDetailData, and the result goes to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.TenantHouseManageDetailData;

public final class TenantHouseManageDetailListener implements Response.Listener {
    public TenantHouseManageDetailListener(ContractManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((TenantHouseManageDetailData)GsonUtil.fromJson((String) response, TenantHouseManageDetailData.class));
    }
}
