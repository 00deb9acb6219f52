/*
 * After a clear request succeeds, ends the refresh and shows an empty-state message and icon
 * chosen by the presenter's emptyType. Types 0, 1 and 2 each get their own text and drawable
 * (common, private, system); any other value shows nothing.
 */
package unnamed;

import com.quatavik.phone.android.R;

import com.quatavik.phone.android.bean.NoData;
import com.quatavik.phone.android.net.response.BaseResponse;

public final class MessageClearCallback extends ResponseCallback {
    private MessageSublistPresenter presenter;

    public MessageClearCallback(MessageSublistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseResponse data) {
        super.onSuccess(data);
        // Refresh completion is signalled before the empty state is drawn.
        presenter.view2.onRefreshComplete();

        // emptyType must be non-null here, because switching on a null Integer throws
        // NullPointerException; MessageSublistPresenter.load sets it.
        switch (presenter.emptyType) {
            case 0:
                presenter.view2.showNoData(new NoData("\u94b1\u5305/\u8d26\u5355/\u53d1\u623f/\u8ba4\u8bc1\u7b49\n\u76f8\u5173\u7cfb\u7edf\u6d88\u606f\u5728\u6b64\u5c55\u793a", "",
                        Integer.valueOf(R.drawable.msg_icon_empty_common)));
                break;
            case 1:
                presenter.view2.showNoData(new NoData("\u79df\u5ba2/\u623f\u4e1c\u7b7e\u7ea6\u76f8\u5173\u4fe1\u606f\u5728\u6b64\u5c55\u793a", "",
                        Integer.valueOf(R.drawable.msg_icon_empty_private)));
                break;
            case 2:
                presenter.view2.showNoData(new NoData("\u6700\u65b0\u4f18\u60e0\u6d3b\u52a8\u5728\u6b64\u5c55\u793a\n\u591a\u591a\u5173\u6ce8\uff0c\u4e0d\u8981\u9519\u8fc7~", "",
                        Integer.valueOf(R.drawable.msg_icon_empty_system)));
                break;
            // Unknown types leave the list without an empty-state view.
            default:
                break;
        }
    }

    @Override
    public final void onNext(Object data) {
        // The cast reply goes through onSuccess above.
        onSuccess((BaseResponse) data);
    }
}
