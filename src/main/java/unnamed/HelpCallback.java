/*
 * Casts the help-center response to CardData and appends its cards to the host list, passing true
 * for refresh. An empty or null card list leaves the view unchanged.
 */
package unnamed;

import com.quatavik.phone.android.card.bean.BasicCard;
import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.net.response.CardData;

import java.util.List;

public final class HelpCallback extends ResponseCallback {
    private HelpCenterPresenter presenter;

    public HelpCallback(HelpCenterPresenter presenter) {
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

    private void handleCards(CardData data) {
        // Calls the superclass handler directly, because calling the overridden onSuccess would
        // loop back into handleCards.
        super.onSuccess(data);

        List<BasicCard> cards = data.cards;
        if (!ListUtils.isEmpty(cards)) {
            presenter.host.appendCards(cards, true);
        }
    }
}
