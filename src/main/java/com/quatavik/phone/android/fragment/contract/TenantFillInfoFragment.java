/*
 * Collects the tenant's name, id number, check-in and exit dates, paying type and notes, and
 * submits them in two steps. First, onClick validates the name and id and asks the getPeriod
 * endpoint about the chosen dates. onEvent(GetPeriodData) then either submits directly or, when
 * the returned period's day is not "0", asks for confirmation through TenantFillInfoFragment$1.
 * submitInfo sends the update, and onEvent(TenantUpdateInfoData) moves on to
 * TenantConfirmFragment. The name and idCard values captured in onClick are reused by submitInfo,
 * so submitInfo depends on a click that has already validated them.
 */
package com.quatavik.phone.android.fragment.contract;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.contract.ContractInfo;
import com.quatavik.phone.android.bean.contract.Period;
import com.quatavik.phone.android.bean.contract.UserIdentity;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.GetPeriodData;
import com.quatavik.phone.android.net.response.TenantUpdateInfoData;
import com.quatavik.phone.android.view.DatePickerView;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.IconTextView;
import com.quatavik.phone.android.widget.StageTab;

import java.util.Calendar;

import unnamed.AppTextLoader;
import unnamed.AppUtils;
import unnamed.ApiPaths;
import unnamed.ContractParams;
import unnamed.ContractManager;
import unnamed.GetPeriodListener;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.SchemeRouter;
import unnamed.ServiceApi;
import unnamed.TenantUpdateInfoListener;
import unnamed.TextHelper;
import unnamed.ViewUtils;

/**
 * 租客填写租房信息（补填信息页面）
 */
public class TenantFillInfoFragment extends BaseFragment implements View.OnClickListener
{
    private View rootView;
    private EditText nameEdit;
    private EditText idCardEdit;
    private DatePickerView checkinPicker;
    private DatePickerView exitPicker;
    private EditText moreInfoEdit;
    private TextView checkinHint;
    private TextView exitHint;
    private TextView insuranceLink;
    private LinearLayout payingTypeLayout;
    private IconTextView payingTypeIcon;
    private TextView payingTypeText;
    private FancyButton submitButton;

    private StageTab stageTab;

    private String houseId;
    private String roomId;
    /**
     * Trimmed name and id captured at validation time in onClick. submitInfo reads these fields
     * rather than the edit boxes, so edits made before the period reply arrives are not sent.
     */
    private String name;
    private String idCard;

    private ContractInfo contractInfo;
    private UserIdentity userIdentity;
    /**
     * Holds 1 or 0 and is toggled by the paying-type row. onCreateView sets it to 1, and
     * onViewCreated overwrites it from the contract when the contract has a value.
     */
    private int payingType;

    final void submitInfo()
    {
        // Builds the update from the date pickers, the toggle and the trimmed notes, plus the
        // existing contract id, so contractInfo must be non-null here.
        ContractInfo info = new ContractInfo();
        info.setCheckinTime(checkinPicker.formatDate());
        info.setExitTime(exitPicker.formatDate());
        info.setPayingType(payingType);
        info.setTenantMoreinfo(moreInfoEdit.getText().toString().trim());
        info.setContractId(contractInfo.getContractId());

        // The identity carries the values validated in onClick.
        UserIdentity identity = new UserIdentity();
        identity.setName(name);
        identity.setIdCard(idCard);

        ContractManager contractManager = ContractManager.getInstance();
        String houseId = this.houseId;
        String roomId = this.roomId;
        ServiceApi.getInstance();
        TenantUpdateInfoListener listener = new TenantUpdateInfoListener(contractManager);
        String url = ApiPaths.HOST + "/app/contract/tenant/updateInfo";
        RequestParams params = new RequestParams(houseId, roomId, info, identity);
        RequestManager.getInstance().request(url, params, listener, false);
    }
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.filling_submit:
            // Both values are trimmed before the checks, so input made only of spaces counts as
            // empty.
            name = nameEdit.getText().toString().trim();
            idCard = idCardEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name))
            {
                ViewUtils.showToast(getString(R.string.title_invalid_name));
                return;
            }

            if (!TextHelper.hasText(idCard))
            {
                ViewUtils.showToast(getString(R.string.hint_enter_id));
                return;
            }
            // Nothing is submitted yet. This call only asks getPeriod about the date range, and
            // submitInfo runs later from onEvent(GetPeriodData).
            ContractManager contractManager = ContractManager.getInstance();
            String checkinTime = checkinPicker.formatDate();
            String exitTime = exitPicker.formatDate();
            ServiceApi.getInstance();
            GetPeriodListener listener = new GetPeriodListener(contractManager);
            String url = ApiPaths.HOST + "/app/contract/getPeriod";
            ContractParams params = new ContractParams(checkinTime, exitTime);
            RequestManager.getInstance().request(url, params, listener, false);
            break;
        case R.id.contract_tenant_doc_title:
            SchemeRouter.openHtml(ApiPaths.CONTRACT_PATH, getString(R.string.label_tenant_contract));
            break;
        case R.id.contract_paying_type:
            // Flips payingType between 1 and 0. The icon and colours for each value match the ones
            // onViewCreated applies for the same value.
            if (payingType == 1)
            {
                payingTypeIcon.setIcon("e644");
                payingTypeIcon.setTextColor(ViewUtils.getColor2(R.color.hint_mark));
                payingTypeText.setTextColor(ViewUtils.getColor2(R.color.hint_mark));
                payingType = 0;
            }
            else
            {
                payingTypeIcon.setIcon("e643");
                payingTypeIcon.setTextColor(ViewUtils.getColor2(R.color.lockup));
                payingTypeText.setTextColor(ViewUtils.getColor2(R.color.lockup));
                payingType = 1;
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Missing house or room ids fall back to the empty string, while the contract and identity
        // may be null.
        this.houseId = bundle.getString("houseId", "");
        this.roomId = bundle.getString("roomId", "");
        this.contractInfo = (ContractInfo) bundle.getSerializable("contract_info");
        this.userIdentity = (UserIdentity) bundle.getSerializable("identity");
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_contract_tenant_filling_input, null);

        ((ScrollView) getActivity().findViewById(R.id.contract_main_scroll)).scrollTo(0, 0);

        stageTab = (StageTab) getActivity().findViewById(R.id.contract_stage);
        // Stage 0 is selected here, and the confirm page selects stage 1.
        stageTab.setPositionSelected(0);
        stageTab.setVisibility(View.VISIBLE);

        nameEdit = (EditText) rootView.findViewById(R.id.contract_input_name);
        idCardEdit = (EditText) rootView.findViewById(R.id.contract_input_id);

        checkinPicker = (DatePickerView) rootView.findViewById(R.id.contract_check_in_time);
        exitPicker = (DatePickerView) rootView.findViewById(R.id.contract_check_out_time);
        moreInfoEdit = (EditText) rootView.findViewById(R.id.contract_input_ext);
        checkinHint = (TextView) rootView.findViewById(R.id.contract_check_in_hint);
        exitHint = (TextView) rootView.findViewById(R.id.contract_check_out_hint);

        insuranceLink = (TextView) rootView.findViewById(R.id.contract_tenant_doc_title);
        insuranceLink.setOnClickListener(this);
        payingTypeLayout = (LinearLayout) rootView.findViewById(R.id.contract_paying_type);
        payingTypeLayout.setOnClickListener(this);
        payingTypeIcon = (IconTextView) rootView.findViewById(R.id.contract_paying_type_icon);
        payingTypeText = (TextView) rootView.findViewById(R.id.contract_paying_type_title);
        // the paying option toggles between 1 and 0
        payingType = 1;

        submitButton = (FancyButton) rootView.findViewById(R.id.filling_submit);
        submitButton.setText(getString(R.string.label_go_ahead));
        submitButton.setOnClickListener(this);

        return rootView;
    }

    public void onEvent(GetPeriodData event)
    {
        // A failed period check does nothing, so the form stays and no update is sent.
        if (!RequestManager.isSuccess(event))
        {
            return;
        }
        Period period = event.getPeriod();
        if (period != null)
        {
            // A day value other than "0" shows the server's title and content in a confirm dialog.
            // A day of "0" or a missing period submits straight away.
            if (!"0".equals(period.getDay()))
            {
                AppUtils.showConfirmDialog(getActivity(),
                                event.getTitle(), event.getContent(), getString(R.string.label_confirm), getString(R.string.label_cancel),
                                new TenantFillInfoFragment$1(this));
            }
            else
            {
                submitInfo();
            }
        }
        else
        {
            submitInfo();
        }
    }

    public void onEvent(TenantUpdateInfoData event)
    {
        if (!RequestManager.isSuccess(event))
        {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("houseId", houseId);
        bundle.putString("roomId", roomId);
        // The next page receives the server's contract and identity, so it shows what was saved
        // rather than the local form values.
        bundle.putSerializable("contract_info", event.getContractInfo());
        bundle.putSerializable("identity", event.getIdentity());

        TenantConfirmFragment fragment = new TenantConfirmFragment();
        fragment.setArguments(bundle);

        AppUtils.replaceFragment(getActivity().getSupportFragmentManager(), R.id.contract_fragment, fragment, false);
        // Stage 0 is unselected because TenantConfirmFragment selects stage 1 in its onCreateView.
        stageTab.setPositionUnSelected(0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // A known identity is shown read-only, so the name and id cannot be changed on a refill.
        if (userIdentity != null)
        {
            nameEdit.setText(userIdentity.getName());
            nameEdit.setEnabled(false);

            idCardEdit.setText(userIdentity.getIdCard());
            idCardEdit.setEnabled(false);
        }

        // 租客重填创建初始化
        if (contractInfo != null)
        {
            // Each contract value is applied only when present, and the pickers and notes keep
            // their defaults otherwise.
            if (contractInfo.getCheckinTime() != null)
            {
                Calendar checkInDate = AppUtils.parseCalendar(contractInfo.getCheckinTime());
                checkinPicker.setDate(checkInDate);
            }
            if (contractInfo.getExitTime() != null)
            {
                Calendar checkOutDate = AppUtils.parseCalendar(contractInfo.getExitTime());
                exitPicker.setDate(checkOutDate);
            }
            if (contractInfo.getTenantMoreinfo() != null)
            {
                moreInfoEdit.setText(contractInfo.getTenantMoreinfo());
            }
        }
        // A stored paying type overrides the default of 1 set in onCreateView, and the icon and
        // colours are set to match it.
        if (contractInfo != null && contractInfo.getPayingType() != null)
        {
            payingType = contractInfo.getPayingType();
            if (payingType == 1)
            {
                payingTypeIcon.setIcon("e643");
                payingTypeIcon.setTextColor(ViewUtils.getColor2(R.color.lockup));
                payingTypeText.setTextColor(ViewUtils.getColor2(R.color.lockup));
            }
            else
            {
                payingTypeIcon.setIcon("e644");
                payingTypeIcon.setTextColor(ViewUtils.getColor2(R.color.hint_mark));
                payingTypeText.setTextColor(ViewUtils.getColor2(R.color.hint_mark));
            }
        }

        AppTextLoader.getInstance().loadText(checkinHint, 3, 0, null);
        AppTextLoader.getInstance().loadText(exitHint, 3, 1, null);
    }

}
