/*
 * Builds its stream from the message repository's cleanAll for the id given at construction.
 * Nothing runs until subscribe is called.
 */
package unnamed;

import rx.Observable;

public final class FetchByIdUseCase extends ObservableUseCase {
    private Integer id;
    private MessageDataSource repository;

    public FetchByIdUseCase(Integer id) {
        this.id = id;
        this.repository = MessageRepository.getInstance();
    }

    @Override
    protected Observable buildObservable() {
        return repository.cleanAll(id);
    }
}
