/*
 * After a successful bind reply, reloads user info and shows a confirmation dialog using the
 * application context.
 */
package unnamed;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.net.response.BaseResponse;

final class WeChatBindCallback extends ResponseCallback {
    private WeChatLoginPresenter presenter;

    WeChatBindCallback(WeChatLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseResponse data) {
        super.onSuccess(data);
        // A failed reply gets only the base handling.
        if (RequestManager.isSuccess(data)) {
            PropertiesManager.getInstance().requestUserInfo();
            AppUtils.showDialog(BaseApplication.getInstance(), "成功绑定微信", "已绑定了微信\n可使用微信快速登录");
        }
    }

    @Override
    public final void onNext(Object data) {
        // The cast reply goes through onSuccess.
        onSuccess((BaseResponse) data);
    }
}
