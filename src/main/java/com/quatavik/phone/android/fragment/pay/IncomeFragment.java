/*
 * Shows a payment's income orders in an expandable list framed by a header and a footer.
 * newInstance stores the PaymentInfo in the arguments under the key payment, and onCreate reads it
 * back. onCreateView builds the list from that info. The info must be non-null by then, because
 * its income orders are read directly.
 */
package com.quatavik.phone.android.fragment.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.contract.OrderInfo;
import com.quatavik.phone.android.bean.manage.PaymentInfo;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.widget.IncomeFooterView;

import java.util.List;

import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.OrderInfoAdapter;

/**
 *实收
 */
public class IncomeFragment extends BaseFragment {
    private PaymentInfo paymentInfo;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.paymentInfo = (PaymentInfo) this.getArguments().getSerializable("payment");
        Logger.debug(this.className, "mPayment:" + paymentInfo);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_income, null);
        ExpandableListView expandableListView = (ExpandableListView) rootView.findViewById(R.id.expandlistview);
        IncomeFooterView incomeFooterView = new IncomeFooterView(getActivity());
        incomeFooterView.setData(paymentInfo);
        // The header and footer are added before any adapter is set, as older ListView versions
        // require.
        expandableListView.addFooterView(incomeFooterView);

        View headerView = View.inflate(getActivity(), R.layout.prepay_header_view, null);
        expandableListView.addHeaderView(headerView);
        List<OrderInfo> incomeOrders = paymentInfo.getIncomeOrders();
        if (!ListUtils.isEmpty(incomeOrders)) {
            OrderInfoAdapter adapter = new OrderInfoAdapter(incomeOrders);
            expandableListView.setAdapter(adapter);
            // Every group is expanded at once, so with three order groups expandGroup runs for 0,
            // 1 and 2 and all child rows show without a tap. With no income orders, no adapter is
            // set at all.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }
        }
        return rootView;
    }

    public static IncomeFragment newInstance(PaymentInfo paymentInfo) {
        IncomeFragment incomeFragment = new IncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("payment", paymentInfo);
        incomeFragment.setArguments(bundle);
        return incomeFragment;
    }
}
