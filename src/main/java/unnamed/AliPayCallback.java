package unnamed;

/**
 * Receives the signed Alipay order string, which the caller hands to PayTask.pay.
 */
public interface AliPayCallback {
    void onOrderInfo(String orderInfo);
}
