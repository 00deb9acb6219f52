/*
 * Creates the home card request with empty params and exposes it publicly.
 */
package unnamed;

public final class HomePresenter extends BusPresenter {
    public GetCardsUseCase request;
    CardListView host;

    public HomePresenter(CardListView host) {
        super(host);
        this.host = host;
        this.request = new GetCardsUseCase("/app/home/v3");
        this.request.model = new CardParams();
    }
}
