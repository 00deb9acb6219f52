/*
 * Contract for two message requests, each scoped by an Integer category.
 */
package unnamed;

import com.quatavik.phone.android.net.response.BaseResponse;

import rx.Observable;

/**
 * 用户消息
 */
public interface MessageDataSource {

    Observable<BaseResponse> cleanAll(Integer category);

    Observable<BaseResponse> deleteAll(Integer category);

}
