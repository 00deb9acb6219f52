/*
 * Shows the rental details of one rented house as a list of text cards, with an optional relet
 * action. onCreate reads the RentedHouseItem from the fragment arguments. onCreateView turns the
 * item's fields into ThreeTextCard rows, adding the optional rows only when their values are
 * present, and shows the relet button only for a relet status of 1. The fragment itself listens to
 * that button, and onClick shows a confirm dialog whose callback can route on with the item's
 * contract id. All three methods share the item field, so onCreate must run before the others.
 */
package com.quatavik.phone.android.fragment.manage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.contract.PayingType;
import com.quatavik.phone.android.bean.manage.RentedHouseItem;
import com.quatavik.phone.android.card.old.ThreeTextCard;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.widget.FancyButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CardListAdapter;
import unnamed.DialogCallback;
import unnamed.Logger;
import unnamed.SchemeRouter;
import unnamed.TextHelper;
import unnamed.ViewUtils;

public class TenantRentInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onCreate and read without null checks afterwards, so the arguments must hold it under
     * the key rentedHouseItem.
     */
    RentedHouseItem rentedHouseItem;
    private View rootView;
    private FancyButton reletButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_relet:
                // Only the relet button is handled. Of the two callbacks, onCancel2 just dismisses
                // the dialog, while onCancel dismisses it and opens the tenant status scheme with
                // relet set to true and the item's contract id.
                DialogCallback callback = new DialogCallback() {
                    @Override
                    public void onCancel2(AlertDialog dialog) {
                        dialog.dismiss();

                    }

                    @Override
                    public void onCancel(AlertDialog dialog) {
                        dialog.dismiss();
                        Bundle data = new Bundle();
                        data.putBoolean("relet", true);
                        data.putLong("contractId", rentedHouseItem.getContractId());
                        SchemeRouter.openScheme("room107://contractTenantStatus", data);

                    }
                };
                AppUtils.showConfirmDialog(getActivity(), getString(R.string.confirm_order),
                        getString(R.string.tenant_relet_hint), getString(R.string.btn_confirm_tenant_relet),
                        getString(R.string.btn_tenant_inactive_cancel), callback);
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rentedHouseItem = (RentedHouseItem) this.getArguments().getSerializable("rentedHouseItem");
        Logger.debug(this.className, "mRentedHouseItem:" + rentedHouseItem);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout attributes on the layout's root are not applied;
        // the lint warning for this is suppressed above.
        rootView = inflater.inflate(R.layout.tenant_rent_info, null);// 加载View

        ListView listView = (ListView) rootView.findViewById(R.id.list_tenant_rent_info);
        List<ThreeTextCard> listCards = new ArrayList<ThreeTextCard>();

        String checkinTime = rentedHouseItem.getCheckinTime();
        // The check-in card is always added. Its time is rewritten from the eight-digit pattern
        // yyyyMMdd to yyyy/MM/dd, and the exit and quit times below go through the same
        // conversion.
        checkinTime = AppUtils.convertDateFormat(checkinTime, "yyyyMMdd", "yyyy/MM/dd");
        listCards.add(new ThreeTextCard(getString(R.string.rental_start_time), new SpannableString(checkinTime), "",
                false));

        String exitTime = rentedHouseItem.getExitTime();
        // Exit and actual quit times are optional: a null or empty string adds no card, so the
        // list holds one to three date rows.
        if (!TextUtils.isEmpty(exitTime)) {
            exitTime = AppUtils.convertDateFormat(exitTime, "yyyyMMdd", "yyyy/MM/dd");
            listCards.add(new ThreeTextCard(getString(R.string.rental_end_time), new SpannableString(exitTime), "",
                    false));
        }

        String terminatedTime = rentedHouseItem.getTerminatedTime();
        if (!TextUtils.isEmpty(terminatedTime)) {
            terminatedTime = AppUtils.convertDateFormat(terminatedTime, "yyyyMMdd", "yyyy/MM/dd");
            listCards.add(new ThreeTextCard(getString(R.string.real_quit_time), new SpannableString(terminatedTime),
                    "", false));
        }

        // getPayingType is unboxed here, so it must not be null; its int value picks the
        // PayingType whose pay description fills the card.
        PayingType payingType = PayingType.valueOf(rentedHouseItem.getPayingType().intValue());
        listCards.add(new ThreeTextCard(getString(R.string.house_rent_pay_way), new SpannableString(
                payingType.getDescPay()), "", false));
        listCards.add(new ThreeTextCard(getString(R.string.rent_price), TextHelper.formatIntegerSpan(rentedHouseItem
                .getMonthlyPrice()), "", false));
        Integer instalmentFee = rentedHouseItem.getInstalmentFee();
        Float instalmentFeeRate = rentedHouseItem.getInstalmentFeeRate();
        String memo = "";
        // The rate only builds the memo text. The fee card is added only when the fee is non-null,
        // so a rate without a fee shows nothing.
        if (instalmentFeeRate != null) {
            String percent = TextHelper.formatPercent(instalmentFeeRate);
            memo = String.format(getString(R.string.per_month_profit), percent);
        }
        if (instalmentFee != null) {
            listCards.add(new ThreeTextCard("月付利息", TextHelper.formatMoneySpan(instalmentFee), memo, false));
        }

        Integer contractFee = rentedHouseItem.getContractFee();
        // A null or zero contract fee adds no card.
        if (contractFee != null && contractFee != 0) {
            listCards.add(new ThreeTextCard("保障费", TextHelper.formatMoneySpan(contractFee), "", false));
        }
        listView.setAdapter(new CardListAdapter(getActivity(), listCards));
        ViewUtils.getListViewHeight(listView);
        reletButton = (FancyButton) rootView.findViewById(R.id.btn_relet);

        Integer reletStatus = rentedHouseItem.getReletStatus();
        // The button shows only when the status equals 1; null or any other value hides it. The
        // listener is attached either way.
        if (reletStatus != null && reletStatus == 1) {
            reletButton.setVisibility(View.VISIBLE);
        } else {
            reletButton.setVisibility(View.GONE);
        }
        reletButton.setOnClickListener(this);
        return rootView;
    }

}
