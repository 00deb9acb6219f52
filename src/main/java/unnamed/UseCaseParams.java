package unnamed;

/**
 * Base of the request models that an ObservableUseCase reads in buildObservable.
 */
public abstract class UseCaseParams {
}
