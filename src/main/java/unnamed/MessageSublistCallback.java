/*
 * Handles one page of message sublist cards for MessageSublistPresenter and updates its paging
 * state. A non-empty page replaces the shown cards and moves offset and limit forward by
 * PAGE_SIZE. An empty page shows a type-specific empty state, but only on a refresh load. Both
 * success and error clear the presenter's loading flag, so the next load can start.
 */
package unnamed;

import com.quatavik.phone.android.R;

import com.quatavik.phone.android.bean.NoData;
import com.quatavik.phone.android.card.bean.BasicCard;
import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.net.response.CardData;

import java.util.List;

final class MessageSublistCallback extends ResponseCallback {
    private MessageSublistPresenter presenter;
    /**
     * True when the load that created this callback asked to clear and restart paging.
     */
    private boolean refresh;

    MessageSublistCallback(MessageSublistPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public final void onSuccess(BaseResponse data) {
        handleCards((CardData) data);
    }

    @Override
    public final void onNext(Object data) {
        handleCards((CardData) data);
    }

    @Override
    public final void onCompleted() {
        super.onCompleted();
    }

    @Override
    public final void onError(Throwable e) {
        // Clears the flag before base error handling, so a failed page does not block later loads.
        presenter.loading = false;
        super.onError(e);
    }

    private void handleCards(CardData data) {
        super.onSuccess(data);

        List<BasicCard> cards = data.cards;
        // Unblocks the presenter before the view is touched.
        presenter.loading = false;
        if (!ListUtils.isEmpty(cards)) {
            // The list is cleared before appending, even on paging loads.
            presenter.view2.clearCards();
            presenter.view2.appendCards(cards, refresh);
            // Both bounds shift by one page; for example, offset 0 and limit 20 become 20 and 40.
            presenter.offset += MessageSublistPresenter.PAGE_SIZE;
            presenter.limit += MessageSublistPresenter.PAGE_SIZE;
            presenter.loading = false;
        } else if (presenter.emptyType != null && refresh) {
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
                default:
                    break;
            }
        }
    }
}
