package com.quatavik.phone.android.activity.contract;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseFragmentActivity;
import com.quatavik.phone.android.bean.Empty;
import com.quatavik.phone.android.bean.contract.ContractEditStatus;
import com.quatavik.phone.android.bean.contract.ContractStatus;
import com.quatavik.phone.android.fragment.contract.LandlordConfirmFragment;
import com.quatavik.phone.android.fragment.contract.LandlordFillInfoFragment;
import com.quatavik.phone.android.net.response.LandlordStatusData;
import com.quatavik.phone.android.widget.StageTab;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContractManager;
import unnamed.RequestManager;

/**
 * 房东签约 (room107://contractLandlordStatus): 按 contractId 读取合同，按房东的编辑状态在
 * contract_fragment 中显示填写页或确认页（#Fragment 名经 handleIntent 对应 fragment.contract 下的类），
 * 已确认或已生效的合同显示其状态
 */
public class LandlordContractActivity extends BaseFragmentActivity {
    private StageTab stageTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_landlord_contract);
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

    @Override
    public void refresh() {
        super.refresh();
        ContractManager.getInstance().requestLandlordStatus(getIntent().getLongExtra("contractId", -1L));
    }

    public void onEvent(LandlordStatusData data) {
        if (!RequestManager.isSuccess(data)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("contract_info", data.getContractInfo());
        bundle.putSerializable("identity", data.getIdentity());
        bundle.putStringArrayList("diff", data.getDiff());
        int editStatus = data.getContractEditStatus();
        if (data.getContractStatus() == ContractStatus.EDITING.ordinal() && editStatus != ContractEditStatus.AUDITING.ordinal()) {
            Class<?> fragment = editStatus == ContractEditStatus.FILLING.ordinal() ? LandlordFillInfoFragment.class : LandlordConfirmFragment.class;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("room107://contractLandlordStatus#" + fragment.getSimpleName()));
            intent.putExtras(bundle);
            handleIntent(intent);
            return;
        }
        stageTab.setPositionSelected(2);
        if (data.getContractStatus() == ContractStatus.EDITING.ordinal()) {
            showEmptyFragment(new Empty(getString(R.string.contract_state_auditing), getString(R.string.auditing_explain), null, null, null, null, null, null), bundle);
        } else if (data.getContractStatus() == ContractStatus.EXECUTING.ordinal()) {
            bundle.putLong("contractId", data.getContractInfo().getContractId());
            showEmptyFragment(new Empty(getString(R.string.contract_state_audit_accept), null, "room107://houseLandlordManage#info", getString(R.string.check_contract), null, null, null, null), bundle);
        } else {
            showEmptyFragment(new Empty(getString(R.string.contract_status_unusual), null, null, null, null, null, null, null), bundle);
        }
    }
}
