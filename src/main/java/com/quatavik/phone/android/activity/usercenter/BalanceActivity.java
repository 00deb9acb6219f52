/*
 * Displays the user's wallet balance figures and transaction history, with a withdrawal button and
 * a help page from the title bar. onCreate shows zero for every amount and attaches an empty
 * history list to its adapter; each onResume sends a balance request, and
 * onEvent(AccountBalanceData) fills in the amounts and replaces the history. The divider and
 * history hint are bound fields that onEvent shows only when there is history to list.
 */
package com.quatavik.phone.android.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import unnamed.InventoryAdapter;
import com.quatavik.phone.android.bean.Inventory;
import unnamed.FeedbackParams;
import unnamed.UserApi;
import unnamed.ApiPaths;
import unnamed.RequestManager;
import com.quatavik.phone.android.net.response.AccountBalanceData;
import unnamed.ListUtils;
import unnamed.SchemeRouter;
import unnamed.TextHelper;
import com.quatavik.phone.android.widget.FancyButton;
import unnamed.TitleBarMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public class BalanceActivity extends BaseActivity implements View.OnClickListener {

    private FancyButton amountButton;
    private TextView totalBalanceText;
    private TextView expensesText;
    private TextView withdrawalText;
    private FancyButton withdrawButton;

    private ListView historyList;
    /**
     * Shared with historyAdapter, so it is cleared and refilled in place rather than reassigned.
     */
    private List<Inventory> histories;
    private InventoryAdapter historyAdapter;

    private AccountBalanceData balanceData;

    /**
     * Package-private rather than private because the binder class assigns these fields directly.
     */
    @Bind(R.id.view_divider)
    View mDivider;
    @Bind(R.id.history_hint_tv)
    TextView mHistoryHint;

    @Override
    public final void onTitleBarClick(View view, TitleBarMode mode) {
        super.onTitleBarClick(view, mode);
        // The more button in the title bar opens the page at ApiPaths.WALLET_PATH with a titled
        // string resource.
        if (view.getId() == R.id.tv_more) {
            SchemeRouter.openHtml(ApiPaths.WALLET_PATH, getString(2131034647));
        }
    }

    @Override
    public final String getTitleText() {
        return getResources()
                .getString(2131034153);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.withdrawal_btn:
                SchemeRouter.openScheme("room107://accountWithdrawal");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(2130903043);

        amountButton = (FancyButton) findViewById(R.id.amount_fb);
        // Every amount reads zero until the first balance response arrives.
        amountButton.setText(TextHelper.formatMoneySpan(0));

        totalBalanceText = (TextView) findViewById(R.id.balance_total_amount_tv);
        totalBalanceText.setText(TextHelper.formatMoneySpan(0));

        expensesText = (TextView) findViewById(R.id.balance_total_outcome);
        expensesText.setText(TextHelper.formatMoneySpan(0));

        withdrawalText = (TextView) findViewById(R.id.balance_total_income);
        withdrawalText.setText(TextHelper.formatMoneySpan(0));

        withdrawButton = (FancyButton) findViewById(R.id.withdrawal_btn);
        withdrawButton.setOnClickListener(this);

        historyList = (ListView) findViewById(R.id.activity_balance_history);
        histories = new ArrayList<Inventory>();
        historyAdapter = new InventoryAdapter(this, histories);
        historyList.setAdapter(historyAdapter);

        delegate.actionText.setText(2131034647);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so coming back from another screen such as withdrawal shows fresh
        // figures.
        UserApi.getInstance().sendRequest(new FeedbackParams(), "/app/account/balance", AccountBalanceData.class);
    }

    public void onEvent(AccountBalanceData data) {
        if (RequestManager.isSuccess(data)) {
            balanceData = data;
            if (balanceData != null) {

                amountButton.setText(TextHelper.formatMoneySpan(balanceData.getBalance()));
                totalBalanceText.setText(TextHelper.formatMoneySpan(balanceData.getTotalBalance()));
                expensesText.setText(TextHelper.formatMoneySpan(balanceData.getExpenses()));
                withdrawalText.setText(TextHelper.formatMoneySpan(balanceData.getWithdrawal()));

                if (!ListUtils.isEmpty(balanceData.getHistories())) {
                    mHistoryHint.setVisibility(View.VISIBLE);
                    mDivider.setVisibility(View.VISIBLE);
                    // Clearing first keeps repeated resumes from appending the same history twice.
                    histories.clear();
                    histories.addAll(balanceData.getHistories());
                    historyAdapter.notifyDataSetChanged();
                } else {
                    // INVISIBLE rather than GONE keeps the space of the hint and divider in the
                    // layout.
                    mHistoryHint.setVisibility(View.INVISIBLE);
                    mDivider.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Runs whether or not the request succeeded, so a failed response still closes the loading
        // dialog.
        delegate.dismissLoadingDialog();
    }

}
