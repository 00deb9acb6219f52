package unnamed;

public final class HomePresenter extends BusPresenter {
    public GetCardsUseCase request;
    HelpView host;

    /**
     * Builds a card request for the home endpoint with default CardParams.
     */
    public HomePresenter(HelpView host) {
        super(host);
        this.host = host;
        this.request = new GetCardsUseCase("/app/home/v3");
        this.request.model = new CardParams();
    }
}
