/*
 * Builds payment requests for the server and turns their JSON replies into app actions. Static
 * helpers total order prices and find the earliest order deadline. The lazily created singleton
 * sends submit, status and cancel requests through RequestManager, and per-method pay requests
 * through ServiceApi. Each request carries its own listener: the typed listeners decode the reply
 * into a response class and pass it to RequestManager.checkResponse, while the WeChat, Alipay, CMB
 * and balance listeners check a success flag and then call back, forward the data or show the
 * server's errorMsg. Payment-method lists come from integer arrays stored as JSON in preferences,
 * and selection flags live on the shared PaymentType constants.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.contract.OrderInfo;
import com.quatavik.phone.android.bean.pay.PayResult;
import com.quatavik.phone.android.bean.pay.PaymentType;
import com.quatavik.phone.android.bean.pay.Submit;
import com.quatavik.phone.android.net.response.CanclePayingData;
import com.quatavik.phone.android.net.response.CmbPayData;
import com.quatavik.phone.android.net.response.PayRapidVerifyData;
import com.quatavik.phone.android.net.response.PaymentStatusData;
import com.quatavik.phone.android.net.response.SubmitOrderData;
import com.quatavik.phone.android.widget.PrepayFooterView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class PaymentManager extends BaseApiClient {

    private static PaymentManager instance;

    private PaymentManager() {
    }

    /**
     * Adds up each order's price after intValue, so any fractional part of a price is dropped per
     * order. A null or empty list gives 0.
     */
    public static int sumPrice(List<OrderInfo> orderInfos) {
        int result = 0;
        if (!ListUtils.isEmpty(orderInfos)) {
            for (OrderInfo orderInfo : orderInfos) {
                result += orderInfo.getPrice().intValue();
            }
        }
        return result;
    }

    /**
     * Returns "" for a null or empty list. Otherwise it keeps the earliest deadline as a Calendar
     * and formats only the date part, so two deadlines on the same day give the same text.
     */
    public static String getEarliestDeadline(List<OrderInfo> orderInfos) {
        if (ListUtils.isEmpty(orderInfos)) {
            return "";
        }
        // The first order seeds the candidate through toCalendar. The loop then reparses every
        // deadline, the first one included, with the fixed yyyyMMddHHmmss pattern.
        Calendar calendar = AppUtils.toCalendar(orderInfos.get(0).getDeadline());
        Calendar temp;
        for (OrderInfo orderInfo : orderInfos) {
            temp = AppUtils.parseCalendar(orderInfo.getDeadline(), "yyyyMMddHHmmss");
            // The candidate is replaced only when it is later than temp. An equal deadline keeps
            // the current one.
            if (calendar.compareTo(temp) == 1) {
                calendar = temp;
            }
        }
        return AppUtils.formatCalendar(calendar, "yyyy/MM/dd");
    }

    /**
     * The instance is created on the first call and reused on every later call.
     */
    public static PaymentManager getInstance() {
        if (instance == null) {
            instance = new PaymentManager();
        }
        return instance;
    }

    /**
     * Decodes the submit reply into SubmitOrderData and hands it to RequestManager.checkResponse,
     * which deals with the outcome.
     */
    public final class SubmitOrderListener implements Response.Listener<String> {
        @Override
        public void onResponse(String s) {
            SubmitOrderData resp = (SubmitOrderData) GsonUtil.getInstance().fromJson(s, SubmitOrderData.class);
            RequestManager.checkResponse(resp);
        }
    }

    public final class PaymentStatusListener implements Response.Listener<String> {
        @Override
        public void onResponse(String s) {
            PaymentStatusData resp = (PaymentStatusData) GsonUtil.getInstance().fromJson(s, PaymentStatusData.class);
            RequestManager.checkResponse(resp);
        }
    }

    /**
     * Decodes the rapid-verify reply into PayRapidVerifyData. No method shown here attaches this
     * listener to a request.
     */
    public final class RapidVerifyListener implements Response.Listener<String> {
        @Override
        public void onResponse(String s) {
            PayRapidVerifyData resp = (PayRapidVerifyData) GsonUtil.getInstance().fromJson(s, PayRapidVerifyData.class);
            RequestManager.checkResponse(resp);
        }
    }

    public final class CancelPayingListener implements Response.Listener<String> {
        @Override
        public void onResponse(String s) {
            CanclePayingData resp = (CanclePayingData) GsonUtil.getInstance().fromJson(s, CanclePayingData.class);
            RequestManager.checkResponse(resp);
        }
    }

    /**
     * Turns a successful WeChat pay reply into a PayReq for the caller, or shows the server's
     * errorMsg when the reply reports a failure.
     */
    final class WeChatPayListener implements Response.Listener<String> {

        private WeChatPayCallback callback;

        WeChatPayListener(WeChatPayCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String s) {
            Logger.debug(tag, "pay:" + s);
            try {
                JsonObject jo = gson.fromJson(s, JsonObject.class);
                // Runs before the success check, so both outcomes stop the activity. If parsing
                // the reply throws first, this step is skipped and only the error toast appears.
                ViewUtils.onActivityStop();
                if (isSuccess(jo)) {
                    PayReq req = new PayReq();
                    // The signing fields are read from the nested "params" object, and each one is
                    // copied into the matching PayReq field.
                    JsonElement je = jo.get("params");
                    JsonObject jot = gson.fromJson(je, JsonObject.class);
                    String appId = getString(jot, "appid");
                    String sign = getString(jot, "sign");
                    String partnerId = getString(jot, "partnerid");
                    String prepayId = getString(jot, "prepayid");
                    String nonceStr = getString(jot, "noncestr");
                    String timeStamp = getString(jot, "timestamp");
                    // Unlike the other fields, the package value is fixed here and not taken from
                    // the reply.
                    String packageValue = "Sign=WXPay";
                    req.packageValue = packageValue;
                    req.appId = appId;
                    req.sign = sign;
                    req.partnerId = partnerId;
                    req.prepayId = prepayId;
                    req.nonceStr = nonceStr;
                    req.timeStamp = timeStamp;
                    callback.onPayRequest(req);
                } else {
                    ViewUtils.showCustomToast(getString(jo, "errorMsg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ViewUtils.showCustomToast(ViewUtils.getString(R.string.error_server));
            }
        }
    }

    /**
     * On success, passes the "orderInfo" string from the reply's "params" object to the callback.
     * On failure, shows errorMsg. The activity is stopped in both cases.
     */
    final class AliPayListener implements Response.Listener<String> {

        private AliPayCallback callback;

        AliPayListener(AliPayCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String s) {
            Logger.debug(tag, "aliPay:" + s);
            try {
                JsonObject jo = gson.fromJson(s, JsonObject.class);
                ViewUtils.onActivityStop();
                if (isSuccess(jo)) {
                    JsonElement je = jo.get("params");
                    JsonObject jot = gson.fromJson(je, JsonObject.class);
                    String orderInfo = getString(jot, "orderInfo");
                    callback.onOrderInfo(orderInfo);
                } else {
                    ViewUtils.showCustomToast(getString(jo, "errorMsg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ViewUtils.showCustomToast(ViewUtils.getString(R.string.error_server));
            }
        }
    }

    /**
     * On success, wraps the url and params from the reply into a CmbPayData and routes it through
     * checkResponse like the typed replies.
     */
    final class CmbPayListener implements Response.Listener<String> {
        @Override
        public void onResponse(String s) {
            try {
                JsonObject jo = gson.fromJson(s, JsonObject.class);
                // As with the balance listener, a failed response stops the activity and shows
                // the error message.
                if (isSuccess(jo)) {
                    JsonElement je = jo.get("params");
                    JsonObject jot = gson.fromJson(je, JsonObject.class);
                    String url = getString(jot, "url");
                    String params = getString(jot, "params");
                    CmbPayData resp = new CmbPayData();
                    resp.setUrl(url);
                    resp.setParams(params);
                    RequestManager.checkResponse(resp);
                } else {
                    ViewUtils.onActivityStop();
                    ViewUtils.showCustomToast(getString(jo, "errorMsg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ViewUtils.showCustomToast(ViewUtils.getString(R.string.error_server));
            }
        }
    }

    /**
     * The activity is left running on success. Stopping it is left to whatever the callback does.
     */
    public final class BalancePayListener implements Response.Listener<String> {

        private BalancePayCallback callback;

        public BalancePayListener(BalancePayCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String s) {
            Logger.debug(tag, "balancePay:" + s);
            try {
                JsonObject jo = gson.fromJson(s, JsonObject.class);
                if (isSuccess(jo)) {
                    callback.onSuccess();
                } else {
                    ViewUtils.onActivityStop();
                    ViewUtils.showCustomToast(getString(jo, "errorMsg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ViewUtils.showCustomToast(ViewUtils.getString(R.string.error_server));
            }
        }
    }

    /**
     * Splits the total as the footer shows it: the coupon first, then the balance, and the rest
     * is paid by the chosen method. The reply arrives as SubmitOrderData.
     */
    public void submit(PrepayFooterView footerView) {
        // The coupon is capped at the total, and the balance is capped at what the coupon leaves.
        // For example, with a total of 100, a coupon of 30 and a balance of 90, the parts are
        // coupon 30, balance 70 and payment 0. With a coupon of 150, the parts are coupon 100,
        // balance 0 and payment 0.
        int total = footerView.expenseTotal;
        int couponCost = footerView.couponToggle.checked ? Math.min(footerView.couponAmount, total) : 0;
        int balanceCost = footerView.balanceToggle.checked ? Math.min(footerView.balanceAmount, total - couponCost) : 0;
        Submit submit = new Submit();
        submit.setAmount(total);
        submit.setCouponCost(couponCost);
        submit.setBalanceCost(balanceCost);
        // With non-negative amounts, the three parts always add up to the total, and the rest is
        // what the chosen method must cover.
        submit.setPaymentCost(total - couponCost - balanceCost);
        submit.setOrderList(footerView.expenseOrders);
        // getOrders fills the "orders" field ("id|id") that goes out with the other fields.
        submit.getOrders();
        String url = ApiPaths.HOST + "/app/account/payment/submit";
        RequestManager.getInstance().request(url, new RequestParams(submit), new SubmitOrderListener(), false);
    }

    /**
     * The reply arrives as PaymentStatusData. payResult is the Alipay result, null otherwise.
     */
    public void payStatus(Long paymentId, PaymentType type, PayResult payResult) {
        String url = ApiPaths.HOST + "/app/account/payment/status";
        // The request carries the payment id, the type and the result. The reply is handled by
        // PaymentStatusListener.
        RequestManager.getInstance().request(url, new RequestParams(paymentId, type, payResult), new PaymentStatusListener(), false);
    }

    public void cancle(Long paymentId) {
        String url = ApiPaths.HOST + "/app/account/payment/cancel";
        // The cast to PaymentType picks the RequestParams constructor that takes an id and a type.
        // The type is sent as null.
        RequestManager.getInstance().request(url, new RequestParams(paymentId, (PaymentType) null), new CancelPayingListener(), false);
    }

    /**
     * Pays with no payment type, so the server settles it from balance and coupon.
     */
    public void payWithBalance(Long orderId, PaymentType type, BalancePayCallback callback) {
        // Passes the caller's type through to ServiceApi.pay. The reply is read by
        // BalancePayListener, so only a success or failure flag matters.
        ServiceApi.getInstance().pay(orderId, type, new BalancePayListener(callback));
    }

    public void payWithCmbc(Long orderId) {
        ServiceApi.getInstance().pay(orderId, PaymentType.CMBC_MOBILE_PAY, new CmbPayListener());
    }

    public void payWithAlipay(Long orderId, AliPayCallback callback) {
        ServiceApi.getInstance().pay(orderId, PaymentType.ALI_MOBILE_PAY, new AliPayListener(callback));
    }

    public void payWithWechat(Long orderId, WeChatPayCallback callback) {
        ServiceApi.getInstance().pay(orderId, PaymentType.WECHAT_MOBILE_PAY, new WeChatPayListener(callback));
    }

    /**
     * Falls back to WeChat, Alipay and CMB, in that order, when preferences hold no usable list.
     * The first entry is then marked selected.
     */
    public List<PaymentType> getPaymentTypes() {
        List<PaymentType> result = parsePaymentTypes("payment_types");
        if (ListUtils.isEmpty(result)) {
            // The fallback constants are not returned by parsePaymentTypes, so their old flags are
            // cleared here before the first one is set again.
            PaymentType.WECHAT_MOBILE_PAY.isSelected = false;
            PaymentType.ALI_MOBILE_PAY.isSelected = false;
            PaymentType.CMBC_MOBILE_PAY.isSelected = false;
            result.add(PaymentType.WECHAT_MOBILE_PAY);
            result.add(PaymentType.ALI_MOBILE_PAY);
            result.add(PaymentType.CMBC_MOBILE_PAY);
        }
        // isSelected sits on the shared PaymentType constants, so this flag is seen by every other
        // list holding the same constant until the next parse clears it.
        result.get(0).isSelected = true;
        return result;
    }

    /**
     * Falls back to WeChat alone. The first entry is marked selected in either case.
     */
    public List<PaymentType> getRecommendPaymentTypes() {
        List<PaymentType> result = parsePaymentTypes("recommend_payment_type");
        if (ListUtils.isEmpty(result)) {
            result.add(PaymentType.WECHAT_MOBILE_PAY);
        }
        result.get(0).isSelected = true;
        return result;
    }

    /**
     * Reads a JSON array of integers stored under the key and maps each value through
     * PaymentType.valueOf. Values that map to null are skipped, and each kept type has its
     * selection flag cleared. A missing or empty string gives an empty list.
     */
    private List<PaymentType> parsePaymentTypes(String key) {
        String paymentTypesStr = PrefsStore.getString2(key);
        List<Integer> paymentTypes = new ArrayList<>();
        List<PaymentType> result = new ArrayList<>();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(paymentTypesStr)) {
            paymentTypes = gson.fromJson(paymentTypesStr, new PaymentTypeToken().getType());
        }
        if (!ListUtils.isEmpty(paymentTypes)) {
            PaymentType pt;
            for (Integer val : paymentTypes) {
                pt = PaymentType.valueOf(val.intValue());
                if (pt != null) {
                    pt.isSelected = false;
                    result.add(pt);
                }
            }
        }
        return result;
    }

    /**
     * Subclassing TypeToken keeps the List<Integer> element type, which Gson needs to decode the
     * stored array.
     */
    final class PaymentTypeToken extends TypeToken<List<Integer>> {
    }
}
