/*
 * Builds a Retrofit UserInfoService from ApiClient's Retrofit instance and returns its
 * account-balance Observable, with request parameters taken from a new PhotoParams; nothing runs
 * until the caller subscribes.
 */
package unnamed;

import com.quatavik.phone.android.net.response.AccountBalanceData;
import com.quatavik.phone.android.rest.UserInfoService;

import rx.Observable;

public class AccountBalanceRequester {

    public Observable<AccountBalanceData> fetchAccountBalance() {
        ApiClient.getInstance();
        return ApiClient.getRetrofit()
                .create(UserInfoService.class)
                .getAccountBalance(new PhotoParams().getParams());
    }
}
