/*
 * Creates the personal-page card request with empty params and exposes it publicly.
 */
package unnamed;

public final class PersonalPresenter extends BusPresenter {
    public GetCardsUseCase request;
    CardListView host;

    public PersonalPresenter(CardListView host) {
        super(host);
        this.host = host;
        this.request = new GetCardsUseCase("/app/personal");
        this.request.model = new CardParams();
    }
}
