/*
 * Contract for a screen that displays the account balance response.
 */
package unnamed;

import com.quatavik.phone.android.net.response.AccountBalanceData;

public interface AccountBalanceView extends BaseView {
    void showAccountBalance(AccountBalanceData data);
}
