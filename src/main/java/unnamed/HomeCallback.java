/*
 * Handles home card responses by appending any non-empty card list with refresh true. On errors it
 * defers to the base handler and then shows the host's load-error state.
 */
package unnamed;

import com.quatavik.phone.android.card.bean.BasicCard;
import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.net.response.CardData;

import java.util.List;

public final class HomeCallback extends ResponseCallback {
    private HomePresenter presenter;

    public HomeCallback(HomePresenter presenter) {
        this.presenter = presenter;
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
    public final void onError(Throwable e) {
        // The base error handling runs first, then the screen switches to its error state.
        super.onError(e);
        presenter.host.showLoadError();
    }

    private void handleCards(CardData data) {
        // Uses the superclass handler because this.onSuccess would recurse.
        super.onSuccess(data);

        List<BasicCard> cards = data.cards;
        if (!ListUtils.isEmpty(cards)) {
            presenter.host.appendCards(cards, true);
        }
    }
}
