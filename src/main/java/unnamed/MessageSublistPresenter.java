/*
 * Pages message sublist cards, using offset, limit and loading as state shared with
 * MessageSublistCallback. load builds a new request each time from the current offset and limit,
 * and the callback advances them on success. The loading flag drops calls made while a request is
 * in flight.
 */
package unnamed;

import com.quatavik.phone.android.R;

import com.quatavik.phone.android.ui.presenter.CardListPresenter;

public final class MessageSublistPresenter extends CardListPresenter {
    /**
     * Page step for offset and limit.
     */
    static final Integer PAGE_SIZE = 20;
    MessageSublistView view2;
    public Integer emptyType;
    private GetCardsUseCase request;
    /**
     * Both bounds are read by load and advanced only by MessageSublistCallback.
     */
    int offset = 0;
    int limit = PAGE_SIZE;
    boolean loading = false;

    public MessageSublistPresenter(MessageSublistView view2) {
        super(view2);
        this.view2 = view2;
    }

    public final void load(boolean clear) {
        // A clearing load restarts at offset 0 and limit 20, even if the call is then dropped as
        // busy.
        if (clear) {
            this.offset = 0;
            this.limit = PAGE_SIZE;
        }
        Integer integer1 = offset;
        Integer integer2 = limit;
        // At most one request runs at a time; the flag is cleared only by MessageSublistCallback
        // on success or error.
        if (!loading) {
            loading = true;
            Integer dimensionPixelSize = ViewUtils.getDimensionPixelSize2(R.dimen.dp12);
            this.request = new GetCardsUseCase("/app/message/sublist", dimensionPixelSize);
            CardParams model = new CardParams();
            // The view's getUserId value fills pageNo and also becomes emptyType, which picks the
            // empty-state message in the callbacks.
            model.pageNo = view2.getUserId();
            emptyType = view2.getUserId();
            // The offset goes into pageSize and the limit into cardType.
            model.pageSize = integer1;
            model.cardType = integer2;
            this.request.model = model;
            this.request.subscribe(new MessageSublistCallback(MessageSublistPresenter.this, clear));
        }
    }
}
