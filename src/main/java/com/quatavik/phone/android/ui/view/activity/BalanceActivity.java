/*
 * Rent account screen that shows the balance, total, spent and withdrawn amounts plus a history
 * list. onLayoutReady creates the presenter, the history list and its adapter. refresh asks the
 * presenter for data, and showAccountBalance writes the result into the text views and the shared
 * history list. The withdraw button opens the withdrawal scheme and the title bar action opens the
 * wallet web page.
 */
package com.quatavik.phone.android.ui.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.bean.Inventory;
import com.quatavik.phone.android.net.response.AccountBalanceData;
import com.quatavik.phone.android.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountBalanceView;
import unnamed.ApiPaths;
import unnamed.BalancePresenter;
import unnamed.InventoryAdapter;
import unnamed.ListUtils;
import unnamed.SchemeRouter;
import unnamed.TextHelper;
import unnamed.TitleBarMode;
import unnamed.ViewUtils;

/**
 * <pre>
 *      desc   : 租金账户
 * </pre>
 */
public class BalanceActivity extends BaseActivity implements AccountBalanceView, View.OnClickListener {

    @Bind(R.id.balance_tv)
    TextView balanceTv;
    @Bind(R.id.icon_balance_tv)
    TextView balanceIcon;
    @Bind(R.id.history_tv)
    TextView historyTv;
    @Bind(R.id.rent_used_tv)
    TextView usedTv;
    @Bind(R.id.withdraw_tv)
    TextView withdrawTv;
    @Bind(R.id.tv_history_hint)
    TextView mHistoryHint;

    /**
     * Last data given to showAccountBalance, kept as passed in.
     */
    private AccountBalanceData balanceData;
    /**
     * Backing list shared with the adapter; it is refilled in place and never replaced, so the
     * adapter keeps seeing it.
     */
    private List<Inventory> inventories;
    private InventoryAdapter adapter;
    private ScrollView scrollView;
    private ListViewForScrollView listView;
    private BalancePresenter presenter;

    @OnClick(R.id.withdraw_btn)
    public void withdraw() {
        SchemeRouter.openScheme("room107://accountWithdrawal");
    }

    @Override
    public final void onTitleBarClick(View v, TitleBarMode mode) {
        super.onTitleBarClick(v, mode);

        switch (v.getId()) {
            case R.id.common_next:
                // Opens the wallet web page, titled with the same my_wallet string used for the
                // action text.
                SchemeRouter.openHtml(ApiPaths.WALLET_PATH, getString(R.string.my_wallet));
                break;
        }
    }

    @Override
    public final void showAccountBalance(AccountBalanceData balanceData) {
        this.balanceData = balanceData;

        // A null result is ignored and the values already shown stay in place.
        if (this.balanceData != null) {
            balanceTv.setText(TextHelper.formatMoneySpan(this.balanceData.getBalance()));
            historyTv.setText(TextHelper.formatMoneySpan(this.balanceData.getTotalBalance()));
            usedTv.setText(TextHelper.formatMoneySpan(this.balanceData.getExpenses()));
            withdrawTv.setText(TextHelper.formatMoneySpan(this.balanceData.getWithdrawal()));

            // Missing or empty histories hide the hint with INVISIBLE, which keeps its space, and
            // leave the rows from the last non-empty load.
            if (!ListUtils.isEmpty(this.balanceData.getHistories())) {
                mHistoryHint.setVisibility(View.VISIBLE);

                // Clear then addAll replaces the rows, and notifyDataSetChanged makes the adapter
                // redraw them.
                inventories.clear();
                inventories.addAll(this.balanceData.getHistories());
                adapter.notifyDataSetChanged();

                // After the list inside the scroll view has changed, scrolling to 0, 0 returns the
                // page to its top.
                scrollView.smoothScrollTo(0, 0);
            } else {
                mHistoryHint.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final String getTitleText() {
        return getResources().getString(R.string.account_balance);
    }

    @Override
    public final void onLayoutReady() {
        // presenter, inventories and adapter are created here, so showAccountBalance and refresh
        // depend on this method having run first.
        presenter = new BalancePresenter(this);

        scrollView = (ScrollView) findViewById(R.id.sv);
        listView = (ListViewForScrollView) findViewById(R.id.history_lv);

        inventories = new ArrayList<>();
        adapter = new InventoryAdapter(this, inventories);
        listView.setAdapter(adapter);

        delegate.actionText.setText(R.string.my_wallet);
        // Sets the balance icon's glyph from its code string.
        ViewUtils.setIconText(balanceIcon, "e631");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_balance);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public final boolean needsRefresh() {
        // Returning true opts this screen in to the base activity's refresh handling.
        return true;
    }

    @Override
    public final void refresh() {
        super.refresh();
        // Loads data through the presenter after the base class's own refresh work.
        presenter.refresh();
    }
}
