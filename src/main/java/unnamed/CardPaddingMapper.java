/*
 * Sets the owning use case's bottom padding on every card in a fetched card page, then wraps the
 * page again as a one-item Observable so GetCardsUseCase can add this step to its stream with
 * flatMap. Null data and empty card lists pass through unchanged.
 */
package unnamed;

import com.quatavik.phone.android.card.bean.BasicCard;
import com.quatavik.phone.android.net.response.CardData;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class CardPaddingMapper implements Func1 {
	private final GetCardsUseCase useCase;

    CardPaddingMapper(GetCardsUseCase useCase) {
        this.useCase = useCase;
    }

	@Override
	public Object call(Object object) {
        CardData cardData = (CardData) object;
        Logger.debug("GetCards", "changeBottom");
        if (cardData != null) {
            List<BasicCard> cards = cardData.cards;
            if (!ListUtils.isEmpty(cards)) {
                for (BasicCard card : cards) {
                    // paddingBottom is read from the use case at emission time, not copied at
                    // construction, so the value current when the page arrives is used.
                    card.paddingBottom = useCase.paddingBottom;
                }
            }
        }
        // A null CardData is still emitted as one null item rather than completing empty.
        return Observable.just(cardData);
	}
}
