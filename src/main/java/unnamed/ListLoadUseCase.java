/*
 * Wraps UserInfoRepository's getOauthParams call with the count given at construction. subscribe
 * runs it on ObservableUseCase's schedulers.
 */
package unnamed;

import rx.Observable;

public final class ListLoadUseCase extends ObservableUseCase {
    private int count = 3;
    private UserInfoDataSource repository;

    public ListLoadUseCase(int count) {
        this.count = count;
        repository = UserInfoRepository.getInstance();
    }

    @Override
    protected Observable buildObservable() {
        return repository.getOauthParams(count);
    }
}
