/*
 * Shows a read-only list of rental details for one landlord house item: check-in date, exit or
 * termination date, payment method and monthly rent. The item travels through the fragment
 * arguments: newInstance stores it under "landlordHouseItem", onCreate reads it back into
 * houseItem, and onCreateView turns it into one ThreeTextCard per row for a CardListAdapter. Dates
 * arrive as yyyyMMdd strings and are shown as yyyy/MM/dd.
 */
package com.quatavik.phone.android.fragment.manage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.contract.PayingType;
import com.quatavik.phone.android.bean.manage.LandlordHouseItem;
import com.quatavik.phone.android.card.old.BaseCard.CardStyle;
import com.quatavik.phone.android.card.old.ThreeTextCard;
import com.quatavik.phone.android.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CardListAdapter;
import unnamed.Logger;
import unnamed.TextHelper;
import unnamed.ViewUtils;

/**
 * 出租信息
 */
public class LandlordRentInfoFragment extends BaseFragment {

    private LandlordHouseItem houseItem;
    private View rootView;

    /**
     * Use this factory to create the fragment, because onCreate reads the item from the arguments
     * Bundle; built any other way, the fragment has no arguments to read.
     */
    public static LandlordRentInfoFragment newInstance(LandlordHouseItem landlordHouseItem) {
        LandlordRentInfoFragment myFragment = new LandlordRentInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("landlordHouseItem", landlordHouseItem);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        houseItem = (LandlordHouseItem) getArguments().getSerializable("landlordHouseItem");
        Logger.debug(className, "mRentedHouseItem:" + houseItem);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_landlord_rent_info, null);

        ListView listView = (ListView) rootView.findViewById(R.id.infoListView);
        List<ThreeTextCard> cards = new ArrayList<ThreeTextCard>();

        String checkinTime = AppUtils.convertDateFormat(houseItem.getCheckinTime(), "yyyyMMdd", "yyyy/MM/dd");
        String exitTime = AppUtils.convertDateFormat(houseItem.getExitTime(), "yyyyMMdd", "yyyy/MM/dd");
        String terminatedTime = houseItem.getTerminatedTime();
        // The paying type is stored as a numeric string; Integer.valueOf throws
        // NumberFormatException if it is null or not numeric.
        PayingType payingType = PayingType.valueOf(Integer.valueOf(houseItem.getPayingType()));

        String title = getString(R.string.label_checkIn_time);
        SpannableString text = new SpannableString(checkinTime);
        cards.add(new ThreeTextCard(title, text, "", false));

        // A non-empty termination date replaces the plain exit-date row with a TWO_LINE card: the
        // termination date as the main text and the planned exit date formatted into the second
        // line. For example, terminatedTime "20240115" with exitTime "20240630" shows 2024/01/15
        // and a line containing 2024/06/30.
        if (!TextUtils.isEmpty(terminatedTime)) {
            terminatedTime = AppUtils.convertDateFormat(terminatedTime, "yyyyMMdd", "yyyy/MM/dd");
            title = getString(R.string.label_terminate_exit_time);
            text = new SpannableString(terminatedTime);
            String terminatedExitTime = String.format(getString(R.string.desc_terminated_exit_time), exitTime);
            cards.add(new ThreeTextCard(title, text, terminatedExitTime, CardStyle.TWO_LINE));
        } else {
            title = getString(R.string.label_exit_time);
            text = new SpannableString(exitTime);
            cards.add(new ThreeTextCard(title, text, "", false));
        }

        title = getString(R.string.label_pay_way);
        text = new SpannableString(payingType.getDescPay());
        cards.add(new ThreeTextCard(title, text, "", false));

        title = getString(R.string.label_rent);
        // Rent is formatted as an integer span by TextHelper rather than used as a plain string.
        text = TextHelper.formatIntegerSpan(houseItem.getMonthlyPrice());
        cards.add(new ThreeTextCard(title, text, "", false));

        CardListAdapter adapter = new CardListAdapter(getActivity(), cards);
        listView.setAdapter(adapter);
        // Called only after setAdapter, so the list it works on already holds all four cards.
        ViewUtils.getListViewHeight(listView);

        return rootView;
    }

}
