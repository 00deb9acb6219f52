/*
 * Runs WeChat login and binding. requestAuth fetches OAuth parameters, which WeChatAuthCallback
 * uses to start WeChat authorization. An authorization reply received through onEvent(BaseResp)
 * triggers a bind request with the returned code. EventBus calls the onEvent overloads only while
 * the presenter is registered through BusPresenter.register.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.text.TextUtils;

import com.quatavik.phone.android.net.response.InitInfoData;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WeChatLoginPresenter extends BusPresenter {
    private WeChatLoginView view;

    public WeChatLoginPresenter(WeChatLoginView view) {
        super(view);
        this.view = view;
    }

    public final void requestAuth(final IWXAPI api) {
        // Each call creates a fresh use case and a callback tied to the given API instance.
        new ListLoadUseCase(3).subscribe(new WeChatAuthCallback(this, api));
    }

    public final void onEvent(InitInfoData data) {
        // Init info reaches the view only when the response is successful.
        if (RequestManager.isSuccess(data)) {
            view.showInitInfo(data);
        }
    }

    public final void onEvent(BaseResp resp) {
        // Any BaseResp that is not a SendAuth.Resp throws ClassCastException here.
        SendAuth.Resp doResp = (SendAuth.Resp) resp;
        // A denied or cancelled authorization stops here; an accepted one still needs a non-empty
        // code.
        if (doResp.errCode != BaseResp.ErrCode.ERR_OK) {
            ViewUtils.showCustomToast(ViewUtils.getString4(R.string.wx_error_auth_deny));
        } else if (TextUtils.isEmpty(doResp.code)) {
            ViewUtils.showCustomToast(ViewUtils.getString4(R.string.wx_error_no_code));
        } else {
            // The authorization code is sent to bind the account; WeChatBindCallback handles the
            // reply.
            new KeywordListLoadUseCase(3, doResp.code).subscribe(new WeChatBindCallback(this));
        }
    }
}
