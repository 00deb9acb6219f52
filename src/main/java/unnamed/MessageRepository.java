/*
 * Lazily created singleton MessageDataSource that forwards both calls to one MessageRemoteSource
 * and returns its Observables unchanged.
 */
package unnamed;

import com.quatavik.phone.android.net.response.BaseResponse;

import rx.Observable;

public final class MessageRepository implements MessageDataSource {

    private static MessageRepository instance;

    private MessageRemoteSource remote;

    public static MessageRepository getInstance() {
        if (instance == null) {
            instance = new MessageRepository();
        }
        return instance;
    }

    /**
     * Private, so the only instance comes from getInstance, together with its single remote
     * source.
     */
    private MessageRepository() {
        remote = new MessageRemoteSource();
    }

    @Override
    public final Observable<BaseResponse> cleanAll(Integer type) {
        return remote.cleanAll(type);
    }

    @Override
    public final Observable<BaseResponse> deleteAll(Integer category) {
        return remote.deleteAll(category);
    }

}
