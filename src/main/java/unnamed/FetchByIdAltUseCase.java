/*
 * Builds its stream from the message repository's deleteAll for the id given at construction.
 * ObservableUseCase's subscribe runs it.
 */
package unnamed;

import rx.Observable;

public final class FetchByIdAltUseCase extends ObservableUseCase {
    private Integer id;
    private MessageDataSource repository;

    public FetchByIdAltUseCase(Integer id) {
        this.id = id;
        repository = MessageRepository.getInstance();
    }

    @Override
    protected Observable buildObservable() {
        return repository.deleteAll(id);
    }
}
