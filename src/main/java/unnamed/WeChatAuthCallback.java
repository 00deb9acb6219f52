/*
 * Turns server-supplied OAuth parameters into a WeChat authorization request. The appid, scope and
 * state values must all be present and non-empty; otherwise the user sees a no-code toast.
 * WeChatLoginPresenter.onEvent(BaseResp) handles a SendAuth.Resp with the returned code.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.text.TextUtils;

import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.net.response.OauthParamsData;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

final class WeChatAuthCallback extends ResponseCallback {
    private WeChatLoginPresenter presenter;
    private IWXAPI api;

    WeChatAuthCallback(WeChatLoginPresenter presenter, IWXAPI api) {
        this.presenter = presenter;
        this.api = api;
    }

    @Override
    public final void onSuccess(BaseResponse data) {
        handleOauthParams((OauthParamsData) data);
    }

    @Override
    public final void onNext(Object data) {
        handleOauthParams((OauthParamsData) data);
    }

    private void handleOauthParams(OauthParamsData data) {
        // Calls the superclass handler directly, since this.onSuccess would call back into this
        // method.
        super.onSuccess(data);

        Logger.debug("MyAccountPresenter", data.toString());
        Map<String, String> params = data.getParams();
        // A missing map and missing values give the same error toast.
        if (params == null) {
            ViewUtils.showCustomToast(ViewUtils.getString4(R.string.wx_error_no_code));
        } else {
            String appId = params.get("appid");
            String scope = params.get("scope");
            String state = params.get("state");
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(scope) && !TextUtils.isEmpty(state)) {
                // The app id is registered with the SDK before the request is sent.
                api.registerApp(appId);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = scope;
                req.state = state;
                // The request carries the server's scope and state values.
                api.sendReq(req);
            } else {
                ViewUtils.showCustomToast(ViewUtils.getString4(R.string.wx_error_no_code));
            }
        }
    }
}
