package unnamed;

import com.quatavik.phone.android.net.response.AccountBalanceData;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the rent-account balance through Retrofit (/app/account/balance). AccountBalanceCallback
 * posts the reply on the event bus, and onEvent hands it to the view.
 */
public final class BalancePresenter extends BusPresenter {
    private AccountBalanceView view;

    public BalancePresenter(AccountBalanceView view) {
        super(view);
        this.view = view;
    }

    /**
     * Stays registered only until the reply arrives, so a closed screen gets no later replies.
     */
    public final void refresh() {
        register();
        new AccountBalanceRequester().fetchAccountBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AppUtils.getObserveScheduler())
                .subscribe(new AccountBalanceCallback(this), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        unregister();
                        Logger.printError(e);
                    }
                });
    }

    public final void onEvent(AccountBalanceData data) {
        unregister();
        if (RequestManager.isSuccess(data)) {
            view.showAccountBalance(data);
        }
    }
}
