/*
 * Casts each item the Rx stream emits to AccountBalanceData and passes it to
 * RequestManager.checkResponse; any other type throws ClassCastException.
 */
package unnamed;

import com.quatavik.phone.android.net.response.AccountBalanceData;

import rx.functions.Action1;

public final class AccountBalanceCallback implements Action1 {
    private final BalancePresenter presenter;

    public AccountBalanceCallback(BalancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object data) {
        RequestManager.checkResponse((AccountBalanceData) data);
    }
}
