package unnamed;

import com.quatavik.phone.android.net.response.AccountBalanceData;
import com.quatavik.phone.android.rest.UserInfoService;

public class AccountBalanceRequester {

    public Observable<AccountBalanceData> fetchAccountBalance() {
        RetrofitClient.getInstance();
        return RetrofitClient.getRetrofit()
                .create(UserInfoService.class)
                .getAccountBalance(new PhotoParams().getParams());
    }
}
