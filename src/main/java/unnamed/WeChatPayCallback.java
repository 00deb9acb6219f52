/*
 * Callback that receives the WeChat PayReq built from the server reply.
 */
package unnamed;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface WeChatPayCallback {
    void onPayRequest(PayReq req);
}
