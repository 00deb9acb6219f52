/*
 * Builds the message-center card request once; each loadMessages subscribes a new callback.
 */
package unnamed;

public final class MessageCenterPresenter extends BusPresenter {
    private GetCardsUseCase request;
    CardListView host;

    public MessageCenterPresenter(CardListView host) {
        super(host);
        this.host = host;
        this.request = new GetCardsUseCase("/app/message/center", 3);
        this.request.model = new CardParams();
    }

    public final void loadMessages() {
        // The qualified this is simply this presenter.
        request.subscribe(new MessageCenterCallback(MessageCenterPresenter.this));
    }
}
