/*
 * Wraps UserInfoRepository's oauthBind call with the count and string given at construction, run
 * on ObservableUseCase's schedulers.
 */
package unnamed;

import rx.Observable;

public final class KeywordListLoadUseCase extends ObservableUseCase {
    private String keyword;
    private int count = 3;
    private UserInfoDataSource repository;

    public KeywordListLoadUseCase(int count, String p) {
        this.repository = UserInfoRepository.getInstance();
        this.count = count;
        keyword = p;
    }

    @Override
    protected Observable buildObservable() {
        return repository.oauthBind(count, keyword);
    }
}
