/*
 * Volley listener for the landlord house management detail reply: GsonUtil parses it as
 * LandlordHouseManageDetailData, and the result goes to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.LandlordHouseManageDetailData;

public final class LandlordHouseManageDetailListener implements Response.Listener {
    public LandlordHouseManageDetailListener(ContractManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((LandlordHouseManageDetailData)GsonUtil.fromJson((String) response, LandlordHouseManageDetailData.class));
    }
}
