/*
 * Sends message requests through a Retrofit MessageService. cleanAll wraps its value in TypeParams
 * and deleteAll wraps it in CategoryParams, so the two calls pass the value through different
 * parameter classes.
 */
package unnamed;

import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.rest.MessageService;

import rx.Observable;

public final class MessageRemoteSource implements MessageDataSource {

    private MessageService service;

    public MessageRemoteSource() {
        // Makes sure the ApiClient singleton exists before its Retrofit instance is read.
        ApiClient.getInstance();
        service = ApiClient.getRetrofit().create(MessageService.class);
    }

    @Override
    public final Observable<BaseResponse> cleanAll(Integer type) {
        return service.cleanAll(new TypeParams(type).getParams());
    }

    @Override
    public final Observable<BaseResponse> deleteAll(Integer category) {
        return service.deleteAll(new CategoryParams(category).getParams());
    }

}
