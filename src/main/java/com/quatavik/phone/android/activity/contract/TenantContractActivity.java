package com.quatavik.phone.android.activity.contract;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseFragmentActivity;
import com.quatavik.phone.android.bean.Empty;
import com.quatavik.phone.android.bean.contract.ContractEditStatus;
import com.quatavik.phone.android.bean.contract.ContractInfo;
import com.quatavik.phone.android.bean.contract.ContractStatus;
import com.quatavik.phone.android.bean.contract.UserIdentity;
import com.quatavik.phone.android.fragment.contract.TenantConfirmFragment;
import com.quatavik.phone.android.fragment.contract.TenantFillInfoFragment;
import com.quatavik.phone.android.net.response.ReletData;
import com.quatavik.phone.android.net.response.TenantStatusData;
import com.quatavik.phone.android.widget.StageTab;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContractManager;
import unnamed.RequestManager;

/**
 * 租客签约 (room107://contractTenantStatus): 读取合同（续租时由在租合同新建一份），按编辑状态在
 * contract_fragment 中显示填写页或确认页（#Fragment 名经 handleIntent 对应 fragment.contract 下的类），
 * 已提交或已生效的合同显示其状态
 */
public class TenantContractActivity extends BaseFragmentActivity {
    private StageTab stageTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_tenant_contract);
    }

    @Override
    protected final int getContainerId() {
        return R.id.contract_fragment;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.online_sign);
    }

    @Override
    public final void onLayoutReady() {
        stageTab = (StageTab) findViewById(R.id.contract_stage);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.contract_state_filling));
        titles.add(getString(R.string.contract_state_confirming));
        titles.add(getString(R.string.contract_state_auditing));
        stageTab.setTitleList(titles);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        super.onNewIntent(intent);
        refresh();
    }

    /**
     * relet: 由 contractId 的在租合同续租；否则按 contractId（没有时按 houseId、roomId）读取合同
     */
    @Override
    public void refresh() {
        super.refresh();
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        if (extras.getBoolean("relet")) {
            ContractManager.getInstance().reletContract(extras.getLong("contractId"));
        } else {
            ContractManager.getInstance().requestTenantStatus(extras.getLong("contractId", -1L), extras.getString("houseId"), extras.getString("roomId"));
        }
    }

    public void onEvent(TenantStatusData data) {
        if (RequestManager.isSuccess(data)) {
            show(data.getContractStatus(), data.getContractEditStatus(), data.getContractInfo(), data.getIdentity(), data.getDiff());
        }
    }

    public void onEvent(ReletData data) {
        if (RequestManager.isSuccess(data)) {
            show(data.getContractStatus(), data.getContractEditStatus(), data.getContractInfo(), data.getIdentity(), null);
        }
    }

    private void show(int contractStatus, int editStatus, ContractInfo contractInfo, UserIdentity identity, ArrayList<String> diff) {
        Bundle bundle = new Bundle();
        bundle.putString("houseId", getIntent().getStringExtra("houseId"));
        bundle.putString("roomId", getIntent().getStringExtra("roomId"));
        bundle.putSerializable("contract_info", contractInfo);
        bundle.putSerializable("identity", identity);
        bundle.putStringArrayList("diff", diff);
        if (contractStatus == ContractStatus.EDITING.ordinal() && editStatus != ContractEditStatus.AUDITING.ordinal()) {
            Class<?> fragment = editStatus == ContractEditStatus.FILLING.ordinal() ? TenantFillInfoFragment.class : TenantConfirmFragment.class;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("room107://contractTenantStatus#" + fragment.getSimpleName()));
            intent.putExtras(bundle);
            handleIntent(intent);
            return;
        }
        stageTab.setPositionSelected(2);
        if (contractStatus == ContractStatus.EDITING.ordinal()) {
            showEmptyFragment(new Empty(getString(R.string.contract_state_auditing), getString(R.string.auditing_explain), null, null, null, null, null, null), bundle);
        } else if (contractStatus == ContractStatus.EXECUTING.ordinal()) {
            bundle.putLong("contractId", contractInfo.getContractId());
            showEmptyFragment(new Empty(getString(R.string.contract_state_audit_accept), null, "room107://houseTenantManage#info", getString(R.string.check_contract), null, null, null, null), bundle);
        } else {
            showEmptyFragment(new Empty(getString(R.string.contract_status_unusual), null, null, null, null, null, null, null), bundle);
        }
    }
}
