/*
 * Volley listener that turns a landlord list reply into LandlordListData with GsonUtil and
 * forwards it to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.LandlordListData;

public final class LandlordListListener implements Response.Listener {
    public LandlordListListener(ContractManager manager) {
        super();
    }

    @Override
    public final void onResponse(Object response) {
        GsonUtil.getInstance();
        RequestManager.checkResponse((LandlordListData)GsonUtil.fromJson((String) response, LandlordListData.class));
    }
}
