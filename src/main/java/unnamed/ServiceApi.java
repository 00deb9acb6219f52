/*
 * Collects static helpers that build full API URLs from ApiPaths.HOST and send them through
 * RequestManager with a specific params class. The singleton only carries a StringCipher that the
 * static helpers don't touch.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.quatavik.phone.android.bean.pay.PaymentType;

public final class ServiceApi {
    /**
     * Created once with the singleton and publicly exposed for callers that need it.
     */
    public StringCipher  encryptor;

    private static ServiceApi instance;
    private ServiceApi() {
        encryptor = new StringCipher();
    }

    public static ServiceApi getInstance(){
        if (instance == null) {
            instance = new ServiceApi();
        }
        return instance;
    }

    //  搜索房源
    public static void searchHouses(RequestParams params, Listener<String> listener){
        String url = ApiPaths.HOST + "/app/house/search";
        // Errors are silenced, so a failed search never toasts, and its path is exempt from the
        // loading dialog.
        RequestManager.getInstance().request(Request.Method.POST, url, params, listener, null, false, true);
    }

    //  支付
    public static void pay(Long orderId, PaymentType type, Listener<String> listener){
        String url = ApiPaths.HOST + "/app/account/payment/pay";
        RequestParams params = new RequestParams(orderId, type);
        // Uses the POST shorthand, so this path shows the loading dialog and toasts on failure.
        RequestManager.getInstance().request(url, params, listener, false);
    }

    public static void postDefault(String url, Listener<String> listener) {
        // The URL is used as given, without prepending HOST; the body comes from a default
        // BankCardParams.
        BankCardParams param = new BankCardParams();
        RequestManager.getInstance().request(url, param, listener, false);
    }

    // 以自定义参数发起请求
    public static void postWithParam(String url, String message, Listener<String> listener) {
        // The caller's message is wrapped in RoomParams, and the URL is used as given.
        RoomParams param = new RoomParams(message);
        RequestManager.getInstance().request(url, param, listener, false);
    }
}
