/*
 * Shows a tenant the contract terms as a list of three-text cards and lets them sign with a
 * password or go back and edit their details. onCreate reads the house, room, contract, identity
 * and an optional list of changed field names from the arguments. onCreateView wires the views and
 * selects stage 1, and onViewCreated builds the cards. Signing requires the agree toggle and then
 * opens a password dialog whose TenantConfirmFragment$1 callback shares the contractId and dialog
 * fields with this class. onEvent closes the dialogs and, on an AUDITING result, routes to the
 * tenant status scheme.
 */
package com.quatavik.phone.android.fragment.contract;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.contract.ContractEditStatus;
import com.quatavik.phone.android.bean.contract.ContractInfo;
import com.quatavik.phone.android.bean.contract.PayingType;
import com.quatavik.phone.android.bean.contract.UserIdentity;
import com.quatavik.phone.android.card.old.ThreeTextCard;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.TenantConfirmData;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.IconTextView;
import com.quatavik.phone.android.widget.StageTab;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiPaths;
import unnamed.AppUtils;
import unnamed.RequestManager;
import unnamed.SchemeRouter;
import unnamed.TextHelper;
import unnamed.ThreeTextCardAdapter;
import unnamed.ViewUtils;

/**
 * 租客简约版确认租约页面
 */
public class TenantConfirmFragment extends BaseFragment implements View.OnClickListener
{
    private String houseId;
    private String roomId;
    private ContractInfo contractInfo;
    private UserIdentity userIdentity;
    /**
     * Names of changed contract fields, such as "monthlyPrice". It is never null after
     * onViewCreated, which replaces null with an empty list.
     */
    private ArrayList<String> diffFields;

    private View rootView;
    private StageTab stageTab;
    private ListView cardList;
    private TextView insuranceLink;
    private LinearLayout agreeLayout;
    private IconTextView agreeIcon;
    private TextView agreeText;
    private FancyButton confirmButton;
    private TextView fillInfoLink;

    /**
     * Backing list of cardAdapter. It is filled in onViewCreated after the adapter already exists,
     * which is why notifyDataSetChanged is called there.
     */
    private List<ThreeTextCard> cards = new ArrayList<ThreeTextCard>();
    private ThreeTextCardAdapter cardAdapter;

    /**
     * Password dialog, set by TenantConfirmFragment$1.onConfirm and dismissed in onEvent. It is
     * package-private so the callback can reach it.
     */
    AlertDialog dialog;

    /**
     * Sent with the confirm request. It stays 0 when no contract was passed in.
     */
    Long contractId = 0L;

    /**
     * Agree toggle state. It starts false, so signing is blocked until the user taps the agree
     * row.
     */
    private boolean agreed = false;

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.filling_submit:
            if (!agreed)
            {
                ViewUtils.showCustomToast(getString(R.string.tip_must_agree));
                return;
            }
            // Opens the password prompt. Its confirm and cancel handling lives in
            // TenantConfirmFragment$1.
            AppUtils.showInputDialog(getActivity(), getString(R.string.title_input_password),
                            null, null, getString(R.string.label_confirm), getString(R.string.label_cancel),
                            new TenantConfirmFragment$1(this));
            break;
        case R.id.contract_doc_title:
            SchemeRouter.openHtml(ApiPaths.INSURANCE_PATH, getString(R.string.hint_free_insurance));
            break;
        case R.id.contract_simple_agree:
            // Each tap flips agreed and swaps the icon and the colour of both icon and label
            // together, so the visual state tracks the flag.
            if (agreed)
            {
                agreeIcon.setIcon("e643");
                agreeIcon.setTextColor(ViewUtils.getColor2(R.color.lockup));
                agreeText.setTextColor(ViewUtils.getColor2(R.color.lockup));
                agreed = false;
            }
            else
            {
                agreeIcon.setIcon("e644");
                agreeIcon.setTextColor(ViewUtils.getColor2(R.color.hint_mark));
                agreeText.setTextColor(ViewUtils.getColor2(R.color.hint_mark));
                agreed = true;
            }
            break;
        case R.id.contract_fill_again:
            // Goes back to the fill form with the same house, room, contract and identity.
            // TenantFillInfoFragment then prefills its fields from them and disables the name and
            // id fields when an identity is present.
            Bundle bundle = new Bundle();
            bundle.putString("houseId", houseId);
            bundle.putString("roomId", roomId);
            bundle.putSerializable("contract_info", contractInfo);
            bundle.putSerializable("identity", userIdentity);

            TenantFillInfoFragment tenantFillInfoFragment = new TenantFillInfoFragment();
            tenantFillInfoFragment.setArguments(bundle);

            AppUtils.replaceFragment(getActivity().getSupportFragmentManager(), R.id.contract_fragment, tenantFillInfoFragment, false);
            // Stage 1 is unselected because the fill form selects stage 0 itself.
            stageTab.setPositionUnSelected(1);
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
        // Missing house or room ids fall back to the empty string, while the contract, identity
        // and diff list may be null.
        this.houseId = bundle.getString("houseId", "");
        this.roomId = bundle.getString("roomId", "");
        this.contractInfo = (ContractInfo) bundle.getSerializable("contract_info");
        this.userIdentity = (UserIdentity) bundle.getSerializable("identity");
        this.diffFields = bundle.getStringArrayList("diff");
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_contract_tenant_confirm_simple, null);

        ((ScrollView) getActivity().findViewById(R.id.contract_main_scroll)).scrollTo(0, 0);

        stageTab = (StageTab) getActivity().findViewById(R.id.contract_stage);
        stageTab.setPositionSelected(1);
        stageTab.setVisibility(View.VISIBLE);

        cardList = (ListView) rootView.findViewById(R.id.contract_document);
        cardAdapter = new ThreeTextCardAdapter(getActivity(), cards);
        cardList.setAdapter(cardAdapter);

        insuranceLink = (TextView) rootView.findViewById(R.id.contract_doc_title);
        insuranceLink.setOnClickListener(this);

        agreeLayout = (LinearLayout) rootView.findViewById(R.id.contract_simple_agree);
        agreeLayout.setOnClickListener(this);
        agreeIcon = (IconTextView) rootView.findViewById(R.id.contract_simple_agree_icon);
        agreeText = (TextView) rootView.findViewById(R.id.contract_simple_agree_title);

        confirmButton = (FancyButton) rootView.findViewById(R.id.filling_submit);
        confirmButton.setText(getString(R.string.format_text_sign_contract));
        confirmButton.setOnClickListener(this);

        fillInfoLink = (TextView) rootView.findViewById(R.id.contract_fill_again);
        fillInfoLink.setVisibility(View.VISIBLE);
        fillInfoLink.setText(getString(R.string.label_fill_again));
        fillInfoLink.setOnClickListener(this);

        return rootView;
    }

    public void onEvent(TenantConfirmData event)
    {
        // Both the loading dialog and the password dialog are closed on any reply, successful or
        // not, so a failed attempt does not leave them on screen.
        dismissLoadingDialog();
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        // Only a successful reply whose edit status equals the ordinal of AUDITING navigates away.
        // Otherwise the user stays on this page.
        if (RequestManager.isSuccess(event) && event.getContractEditStatus() == ContractEditStatus.AUDITING.ordinal())
        {
            Bundle bundle = new Bundle();
            bundle.putString("houseId", houseId);
            bundle.putString("roomId", roomId);
            bundle.putSerializable("contract_info", event.getContractInfo());
            bundle.putSerializable("identity", event.getIdentity());
            // contractId is added only when the reply includes a contract, which avoids calling
            // getContractId on null.
            if (event.getContractInfo() != null)
            {
                bundle.putLong("contractId", event.getContractInfo().getContractId());
            }
            // Leaves through the scheme router, carrying the assembled bundle.
            SchemeRouter.openScheme("room107://contractTenantStatus", bundle);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty diff list is replaced by an empty one so the contains checks below never
        // see null. A non-empty list shows the hint_contract_lock tip dialog.
        if (diffFields == null || diffFields.size() <= 0)
        {
            diffFields = new ArrayList<String>();
        }
        else
        {
            AppUtils.showTipDialog(getActivity(), null, getString(R.string.hint_contract_lock), true, false, 0);
        }
        if (contractInfo != null)
        {
            // Copied into the shared field, where the password callback reads it.
            contractId = contractInfo.getContractId();

            // Only the price, address and landlord-notes cards take their flag from diffFields.
            // All other cards pass false.
            cards.add(new ThreeTextCard(getString(R.string.label_price), TextHelper.formatIntegerSpan(contractInfo.getMonthlyPrice()), "", diffFields.contains("monthlyPrice")));
            cards.add(new ThreeTextCard(getString(R.string.label_address), new SpannableString(contractInfo.getRentAddress()), "", diffFields.contains("rentAddress")));

            // The stored paying type is turned into a PayingType through valueOf and shown by its
            // description.
            cards.add(new ThreeTextCard(getString(R.string.label_settlement), new SpannableString(PayingType.valueOf(contractInfo.getPayingType()).getDesc()), "", false));
            // Check-in and exit dates are reformatted from the yyyyMMdd pattern to the yyyy/MM/dd
            // pattern and joined with " - ".
            String checkinTime = AppUtils.formatDate(contractInfo.getCheckinTime(), "yyyyMMdd", "yyyy/MM/dd");
            String exitTime = AppUtils.formatDate(contractInfo.getExitTime(), "yyyyMMdd", "yyyy/MM/dd");
            cards.add(new ThreeTextCard(getString(R.string.label_rent_cycle), new SpannableString(checkinTime + " - " + exitTime), "", false));
            cards.add(new ThreeTextCard(getString(R.string.label_tenant_name), new SpannableString(contractInfo.getTenantName()), "", false));
            cards.add(new ThreeTextCard(getString(R.string.label_tenant_id), new SpannableString(contractInfo.getTenantIdCard()), "", false));

            Integer contractFee = contractInfo.getContractFee();
            // The fee card appears only when the fee is non-null and non-zero. The value is
            // divided by 100 and formatted with grouping and two decimals, so 150000 becomes
            // 1,500.00, then prefixed with the rmb string and followed by "/月".
            if (contractFee != null && contractFee != 0)
            {
                cards.add(new ThreeTextCard("保障费用", TextHelper.highlightCurrency(getString(R.string.rmb) + new DecimalFormat("#,##0.00").format(Float.valueOf(contractInfo.getContractFee() == null ? 0 : contractInfo.getContractFee()) / 100f) + "/月"), "", false));
            }

            // Optional notes get a card only when they are non-empty.
            if (!TextUtils.isEmpty(contractInfo.getTenantMoreinfo()))
            {
                cards.add(new ThreeTextCard(getString(R.string.label_tenant_more_info), new SpannableString(contractInfo.getTenantMoreinfo()), "", false));
            }

            if (!TextUtils.isEmpty(contractInfo.getLandlordMoreinfo()))
            {
                cards.add(new ThreeTextCard(getString(R.string.label_landlord_more_info), new SpannableString(contractInfo.getLandlordMoreinfo()), "", diffFields.contains("landlordMoreinfo")));
            }

            Integer instalmentFee = contractInfo.getInstalmentFee() ;
            // Same rule and formatting as the fee above, so 2550 becomes 25.50.
            if (instalmentFee != null && instalmentFee != 0)
            {
                cards.add(new ThreeTextCard("月付利息", TextHelper.highlightCurrency(getString(R.string.rmb) + new DecimalFormat("#,##0.00").format(Float.valueOf(contractInfo.getInstalmentFee() == null ? 0 : contractInfo.getInstalmentFee()) / 100f) + "/月"), "", false));
            }
            Float instalmentFeeRate = contractInfo.getInstalmentFeeRate();
            // The rate is shown as a percentage of the monthly rent: 0.5 times 100 gives 50.0, and
            // the text reads 月租*50.0%.
            if (instalmentFeeRate != null && instalmentFeeRate != 0)
            {
                cards.add(new ThreeTextCard("月付利率", new SpannableString("月租*" + (instalmentFeeRate * 100) + "%"), "", false));
            }
            // The adapter was created with the empty list in onCreateView, so it must be told that
            // the list grew.
            cardAdapter.notifyDataSetChanged();
        }
    }
}
