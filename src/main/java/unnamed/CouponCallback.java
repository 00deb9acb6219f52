/*
 * Volley listener that parses the raw response string into AccountCouponData through GsonUtil's
 * shared instance and hands the result to RequestManager.checkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.quatavik.phone.android.net.response.AccountCouponData;

public final class CouponCallback implements Response.Listener<String> {

    public CouponCallback(UserApi userApi) {
    }

    @Override
    public void onResponse(String response) {
        RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response,
                AccountCouponData.class));
    }
}
