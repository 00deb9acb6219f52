/*
 * Fetches a page of cards for a city from DataHub using the paging fields in model. When a padding
 * was given, it also stamps that bottom padding on each card through CardPaddingMapper.
 */
package unnamed;

import rx.Observable;

public final class GetCardsUseCase extends ObservableUseCase<CardParams> {
	private String city;
	Integer paddingBottom;

	public GetCardsUseCase(String city) {
		this.city = city;
	}

	/**
	 * @param bottom 卡片底部留白
	 */
	public GetCardsUseCase(String city, Integer bottom) {
		this.paddingBottom = bottom;
		this.city = city;
	}

	@Override
	protected Observable buildObservable() {
		Observable cardDataObservable = null;
		// model must be set before subscribe, because without it buildObservable returns null.
		if (model != null) {
			cardDataObservable = DataHub.getInstance().getCards(city, model.pageNo, model.pageSize, model.cardType);
			if (paddingBottom != null) {
				Logger.debug("GetCards", "buildUseCaseObservable");
				cardDataObservable = cardDataObservable.flatMap(new CardPaddingMapper(this));
			}
		}
		return cardDataObservable;
	}
}
