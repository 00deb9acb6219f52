package com.quatavik.phone.android.activity.contract;

import android.os.Bundle;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.fragment.contract.LandlordConfirmFragment;
import com.quatavik.phone.android.fragment.contract.LandlordFillInfoFragment;
import com.quatavik.phone.android.net.response.LandlordStatusData;

import unnamed.ContractManager;
import unnamed.RequestManager;

/**
 * 房东签约 (room107://contractLandlordStatus): 按 contractId 读取合同，按房东的编辑状态显示填写页或确认页，
 * 已确认或已生效的合同显示其状态
 */
public class LandlordContractActivity extends ContractStatusActivity {

    public LandlordContractActivity() {
        super(R.layout.activity_landlord_contract, "room107://contractLandlordStatus", LandlordFillInfoFragment.class,
                LandlordConfirmFragment.class, "room107://houseLandlordManage#info");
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
        show(data.getContractStatus(), data.getContractEditStatus(), bundle);
    }
}
