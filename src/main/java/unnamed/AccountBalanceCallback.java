package unnamed;

import com.quatavik.phone.android.net.response.AccountBalanceData;

public final class AccountBalanceCallback implements ResultAction {
    private final BalancePresenter presenter;

    public AccountBalanceCallback(BalancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object data) {
        // The cast throws ClassCastException unless the delivered result is AccountBalanceData.
        RequestManager.checkResponse((AccountBalanceData) data);
    }
}
