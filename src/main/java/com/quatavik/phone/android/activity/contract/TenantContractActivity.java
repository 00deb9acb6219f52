package com.quatavik.phone.android.activity.contract;

import android.os.Bundle;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.contract.ContractInfo;
import com.quatavik.phone.android.bean.contract.UserIdentity;
import com.quatavik.phone.android.fragment.contract.TenantConfirmFragment;
import com.quatavik.phone.android.fragment.contract.TenantFillInfoFragment;
import com.quatavik.phone.android.net.response.ReletData;
import com.quatavik.phone.android.net.response.TenantStatusData;

import java.util.ArrayList;

import unnamed.ContractManager;
import unnamed.RequestManager;

/**
 * 租客签约 (room107://contractTenantStatus): 读取合同（续租时由在租合同新建一份），按编辑状态显示填写页或确认页，
 * 已提交或已生效的合同显示其状态
 */
public class TenantContractActivity extends ContractStatusActivity {

    public TenantContractActivity() {
        super(R.layout.activity_tenant_contract, "room107://contractTenantStatus", TenantFillInfoFragment.class,
                TenantConfirmFragment.class, "room107://houseTenantManage#info");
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
        show(contractStatus, editStatus, bundle);
    }
}
