/*
 * Shows a list of payment records, either for one contract or for the whole account. onLayoutReady
 * reads the optional "title" extra, sets both headings, and binds an empty Inventory list to the
 * ListView through InventoryAdapter. refresh then picks the request from the "contractId" extra:
 * contract history when one is given, account history otherwise. The result arrives in one of the
 * two onEvent methods. Each appends the records to the shared list and notifies the adapter, or
 * shows an empty state when nothing came back. The handlers use the views and the list that
 * onLayoutReady creates.
 */
package com.quatavik.phone.android.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.bean.Empty;
import com.quatavik.phone.android.bean.Inventory;
import com.quatavik.phone.android.net.response.AccountContractHistoryData;
import com.quatavik.phone.android.net.response.AccountHistoryData;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountContractHistoryListener;
import unnamed.AccountHistoryCallback;
import unnamed.ActivityLayouts;
import unnamed.ApiPaths;
import unnamed.ContractIdParams;
import unnamed.ContractManager;
import unnamed.InventoryAdapter;
import unnamed.ListUtils;
import unnamed.RequestManager;
import unnamed.ServiceApi;
import unnamed.SettingsParams;
import unnamed.UserApi;
import unnamed.ViewUtils;

/**
 *
 * 交易记录列表
 */
public class PaymentHistoryActivity extends BaseActivity {

    private TextView titleView;
    private View emptyView;
    private ListView historyListView;
    /**
     * Backing list owned by historyAdapter; the handlers change it in place so the adapter sees
     * the new rows, so assigning a new list here would leave the adapter showing the old one.
     */
    private List<Inventory> histories;
    private InventoryAdapter historyAdapter;
    private String title = "";
    /**
     * Set by refresh; -1 means no contract was passed, which selects the account-wide request.
     */
    private Long contractId = null;

    @Override
    public final String getTitleText() {
        return title;
    }

    @Override
    public final int getPageState() {
        return ActivityLayouts.DEFAULT_PAGE;
    }

    @Override
    public final void onLayoutReady() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // The empty default keeps the heading below from showing "null" when no title
                // extra was passed.
                title = bundle.getString("title", "");
            }
        }
        delegate.titleText.setText(title);
        titleView = (TextView) findViewById(R.id.title);
        // The heading is the title followed by a fixed suffix, so with no title extra only the
        // suffix is shown.
        titleView.setText(title + getString(R.string.house_payment_action_history_label));
        emptyView = findViewById(R.id.emptyLayout);
        historyListView = (ListView) findViewById(R.id.statement_detail_body);
        histories = new ArrayList<Inventory>();
        historyAdapter = new InventoryAdapter(this, histories);
        historyListView.setAdapter(historyAdapter);
    }

    @Override
    public final void refresh() {
        Intent intent = getIntent();
        if (intent == null) {
            ViewUtils.showToast(getString(R.string.server_no_data_error));
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            ViewUtils.showToast(getString(R.string.server_no_data_error));
            return;
        }
        // contractId may arrive as a long or as a string; getLong returns the -1 default when the
        // key is missing or holds another type.
        contractId = bundle.getLong("contractId", -1l);
        // Fallback for a string extra: "123" gives -1 from getLong, then 123 here. A non-numeric
        // string makes Long.parseLong throw NumberFormatException.
        if (contractId == -1l && !TextUtils.isEmpty(bundle.getString("contractId"))) {
            contractId = Long.parseLong(bundle.getString("contractId"));
        }
        // A non-negative id fetches that contract's history; otherwise the request covers the
        // whole account.
        if (contractId != -1l) {
            ContractManager contractManager = ContractManager.getInstance();
            ServiceApi.getInstance();
            AccountContractHistoryListener listener = new AccountContractHistoryListener(contractManager);
            String url = ApiPaths.HOST + "/app/account/contractHistory";
            RequestManager.getInstance().request(url, new ContractIdParams(contractId), listener, false);
        } else {
            UserApi userApi = UserApi.getInstance();
            ServiceApi.getInstance();
            AccountHistoryCallback listener = new AccountHistoryCallback(userApi);
            String url = ApiPaths.HOST + "/app/account/history";
            RequestManager.getInstance().request(url, new SettingsParams(), listener, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_payment_history);
    }

    /**
     * Handles the contract-history response. It returns silently on failure, and on success
     * appends to the existing list without clearing it first.
     */
    public void onEvent(AccountContractHistoryData event) {
        if (!RequestManager.isSuccess(event)) {
            return;
        }
        List<Inventory> inventories = event.getHistories();
        if (!ListUtils.isEmpty(inventories)) {
            titleView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            histories.addAll(inventories);
            historyAdapter.notifyDataSetChanged();
        } else {
            showEmpty(new Empty("", this.getString(R.string.common_null_data), null, null, null, null, null, null));
        }
    }

    /**
     * Handles the account-history response the same way as the contract variant, with the same
     * empty-state text when no records come back.
     */
    public void onEvent(AccountHistoryData event) {
        if (!RequestManager.isSuccess(event)) {
            return;
        }
        List<Inventory> inventories = event.getHistories();
        if (!ListUtils.isEmpty(inventories)) {
            titleView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            histories.addAll(inventories);
            historyAdapter.notifyDataSetChanged();
        } else {
            showEmpty(new Empty("", this.getString(R.string.common_null_data), null, null, null, null, null, null));
        }
    }
}
