/*
 * Sets up the help-center card request with empty CardParams; each refresh subscribes a fresh
 * callback.
 */
package unnamed;

public final class HelpCenterPresenter extends BusPresenter {
    public GetCardsUseCase request;
    CardListView host;

    public HelpCenterPresenter(CardListView host) {
        super(host);
        this.host = host;
        this.request = new GetCardsUseCase("/app/helpCenter");
        this.request.model = new CardParams();
    }

    /**
     * Results arrive in HelpCallback.
     */
    public final void refresh() {
        request.subscribe(new HelpCallback(this));
    }
}
