/*
 * Lets a landlord enter or edit the monthly rent, rental address and extra notes for a contract,
 * then send them to the landlord update-info endpoint. onCreate reads the contract from the
 * "contract_info" argument. onCreateView inflates the form and selects stage 0 on the host
 * activity's StageTab, and onViewCreated prefills the fields from that contract when one is
 * present. onClick validates the input and sends the request, and onEvent swaps in
 * LandlordConfirmFragment once a LandlordUpdateInfoData reports the CONFIRMING status. The
 * lifecycle order matters because onClick and onEvent rely on the fields and views that the
 * earlier callbacks set.
 */
package com.quatavik.phone.android.fragment.contract;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.contract.ContractEditStatus;
import com.quatavik.phone.android.bean.contract.ContractInfo;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.LandlordUpdateInfoData;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.StageTab;

import unnamed.AppTextLoader;
import unnamed.AppUtils;
import unnamed.ContractManager;
import unnamed.LandlordUpdateInfoListener;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.ApiPaths;
import unnamed.ServiceApi;
import unnamed.TextHelper;
import unnamed.ViewUtils;

/**
 * 录入租房信息
 */
public class LandlordFillInfoFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Contract passed in through the arguments. Its id is copied into each update request, and its
     * values seed the form when it is not null.
     */
    private ContractInfo contractInfo;

    private View rootView;
    private TextView titleView;
    private EditText monthlyPriceEdit;
    private EditText rentAddressEdit;
    private EditText moreInfoEdit;
    private FancyButton submitButton;

    /**
     * StageTab belongs to the host activity, not to this fragment's layout. It is kept so that
     * onEvent can unselect stage 0 when leaving.
     */
    private StageTab stageTab;

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.filling_submit:
            // The price must pass TextHelper.hasText and the address must be non-empty. Either
            // failure shows a toast and returns before any request is built.
            if (!TextHelper.hasText(monthlyPriceEdit.getText().toString()))
            {
                ViewUtils.showToast(getString(R.string.tip_wrong_price));
                return;
            }
            if (TextUtils.isEmpty(rentAddressEdit.getText().toString()))
            {
                ViewUtils.showToast(getString(R.string.tip_empty_rent_address));
                return;
            }
            // A fresh ContractInfo carries only the contract id and the three edited values, so
            // the other fields of the incoming contract are not sent.
            ContractInfo info = new ContractInfo();
            info.setContractId(contractInfo.getContractId());
            // The price text is parsed as a base-10 Integer, so "2500" becomes 2500.
            info.setMonthlyPrice(Integer.valueOf(monthlyPriceEdit.getText().toString()));
            info.setRentAddress(rentAddressEdit.getText().toString());
            info.setLandlordMoreinfo(moreInfoEdit.getText().toString());
            ContractManager contractManager = ContractManager.getInstance();
            ServiceApi.getInstance();
            LandlordUpdateInfoListener listener = new LandlordUpdateInfoListener(contractManager);
            String url = ApiPaths.HOST + "/app/contract/landlord/updateInfo";
            RequestParams params = new RequestParams(info);
            // Only the request is issued here. Moving to the next page happens in onEvent once a
            // LandlordUpdateInfoData reports success.
            RequestManager.getInstance().request(url, params, listener, false);
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The creator must set the arguments. The cast expects the "contract_info" entry to be a
        // ContractInfo or to be absent, in which case the field is null.
        this.contractInfo = (ContractInfo) getArguments().getSerializable("contract_info");
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with a null parent, which is why the InflateParams lint warning is suppressed.
        rootView = inflater.inflate(R.layout.fragment_contract_landlord_filling_input, null);

        ((ScrollView) getActivity().findViewById(R.id.contract_main_scroll)).scrollTo(0, 0);

        stageTab = (StageTab) getActivity().findViewById(R.id.contract_stage);
        // Stage 0 is highlighted while the landlord fills in the form.
        stageTab.setPositionSelected(0);
        stageTab.setVisibility(View.VISIBLE);

        titleView = (TextView) rootView.findViewById(R.id.filling_header);
        monthlyPriceEdit = (EditText) rootView.findViewById(R.id.contract_input_house_rent);
        rentAddressEdit = (EditText) rootView.findViewById(R.id.contract_input_rent_address);
        moreInfoEdit = (EditText) rootView.findViewById(R.id.contract_input_landlord_extra);

        submitButton = (FancyButton) rootView.findViewById(R.id.filling_submit);
        submitButton.setText(getString(R.string.label_go_ahead));
        submitButton.setOnClickListener(this);

        return rootView;
    }

    public void onEvent(LandlordUpdateInfoData event)
    {
        // Navigation happens only when the request succeeded and the returned edit status equals
        // the ordinal of CONFIRMING. Any other result leaves the form in place and shows no
        // message.
        if (RequestManager.isSuccess(event) && event.getContractEditStatus() == ContractEditStatus.CONFIRMING.ordinal())
        {
            Bundle bundle = new Bundle();
            // The confirm fragment receives the server's contract and identity, not the
            // ContractInfo built locally in onClick.
            bundle.putSerializable("contract_info", event.getContractInfo());
            bundle.putSerializable("identity", event.getIdentity());

            LandlordConfirmFragment fragment = new LandlordConfirmFragment();
            fragment.setArguments(bundle);

            AppUtils.replaceFragment(getActivity().getSupportFragmentManager(), R.id.contract_fragment, fragment, false);
            // Stage 0 is unselected because the form is no longer shown.
            stageTab.setPositionUnSelected(0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        AppTextLoader.getInstance().loadText(titleView, 0, 1, null);
        // 房东填写房租 如果编辑
        if (contractInfo != null)
        {
            // Prefill when editing an existing contract. The monthly price is shown through
            // toString, so 3000 becomes "3000", which is the form the integer parse in onClick
            // reads back.
            monthlyPriceEdit.setText(contractInfo.getMonthlyPrice().toString());
            rentAddressEdit.setText(contractInfo.getRentAddress());
            moreInfoEdit.setText(contractInfo.getLandlordMoreinfo());
        }
    }
}
