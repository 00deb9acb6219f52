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
import com.quatavik.phone.android.widget.StageTab;

import java.util.ArrayList;
import java.util.List;

/**
 * 签约页（租客、房东共用）: 阶段标签与标题；合同编辑中时在 contract_fragment 中显示填写页或确认页
 * （route#Fragment 名经 handleIntent 对应 fragment.contract 下的类），已提交或已生效的合同显示其状态
 */
abstract class ContractStatusActivity extends BaseFragmentActivity {
    private StageTab stageTab;
    private final int layout;
    private final String route;
    private final Class<?> fillPage;
    private final Class<?> confirmPage;
    private final String managePage;

    ContractStatusActivity(int layout, String route, Class<?> fillPage, Class<?> confirmPage, String managePage) {
        this.layout = layout;
        this.route = route;
        this.fillPage = fillPage;
        this.confirmPage = confirmPage;
        this.managePage = managePage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(layout);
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
     * bundle 中有 contract_info（合同生效时其 contractId 交给管理页）及各页所需的其他参数
     */
    final void show(int contractStatus, int editStatus, Bundle bundle) {
        if (contractStatus == ContractStatus.EDITING.ordinal() && editStatus != ContractEditStatus.AUDITING.ordinal()) {
            Class<?> fragment = editStatus == ContractEditStatus.FILLING.ordinal() ? fillPage : confirmPage;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(route + "#" + fragment.getSimpleName()));
            intent.putExtras(bundle);
            handleIntent(intent);
            return;
        }
        stageTab.setPositionSelected(2);
        if (contractStatus == ContractStatus.EDITING.ordinal()) {
            showEmptyFragment(new Empty(getString(R.string.contract_state_auditing), getString(R.string.auditing_explain), null, null, null, null, null, null), bundle);
        } else if (contractStatus == ContractStatus.EXECUTING.ordinal()) {
            bundle.putLong("contractId", ((ContractInfo) bundle.getSerializable("contract_info")).getContractId());
            showEmptyFragment(new Empty(getString(R.string.contract_state_audit_accept), null, managePage, getString(R.string.check_contract), null, null, null, null), bundle);
        } else {
            showEmptyFragment(new Empty(getString(R.string.contract_status_unusual), null, null, null, null, null, null, null), bundle);
        }
    }
}
