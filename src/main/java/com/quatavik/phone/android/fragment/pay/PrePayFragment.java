/*
 * Lists a payment's expense orders, grouped in an expandable list, before the user pays. A footer
 * view shows the payment data, and its changes come back through onPaymentChanged as a new
 * third-party amount. pay hands the footer to PaymentManager.submit, and a successful
 * SubmitOrderData response replaces this screen with a PayingFragment for the returned payment.
 */
package com.quatavik.phone.android.fragment.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.contract.OrderInfo;
import com.quatavik.phone.android.bean.manage.PaymentInfo;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.SubmitOrderData;
import com.quatavik.phone.android.widget.PrepayFooterView;

import java.util.List;

import unnamed.AppUtils;
import unnamed.ListUtils;
import unnamed.OrderInfoAdapter;
import unnamed.OnPaymentChangedListener;
import unnamed.PaymentManager;
import unnamed.RequestManager;
import unnamed.TextHelper;
import unnamed.ViewUtils;

public class PrePayFragment extends BaseFragment implements OnPaymentChangedListener {

    private ExpandableListView expandableListView;
    private List<OrderInfo> orderInfos;
    private PaymentInfo paymentInfo;
    private OrderInfoAdapter orderAdapter;

    private PrepayFooterView footerView;

    @Bind(R.id.text_view_third_party) TextView mThirdPaymentTv;

    public static PrePayFragment newInstance(PaymentInfo paymentInfo) {
        PrePayFragment f = new PrePayFragment();
        Bundle args = new Bundle();
        args.putSerializable("payment", paymentInfo);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is given to the base class through layoutResId, and the views are looked up
        // in onLayoutInflated.
        layoutResId = R.layout.payment_prepay_layout;
    }

    @Override
    protected final void onLayoutInflated() {
        super.onLayoutInflated();

        // Reads the key written by newInstance. When it is null, only a toast appears, and
        // footerView and the list stay unset.
        paymentInfo = (PaymentInfo) getArguments().getSerializable("payment");
        if (paymentInfo != null) {
            orderInfos = paymentInfo.getExpenseOrders();
            expandableListView = (ExpandableListView) findView(R.id.payment_expandable_listview_entry);
            footerView = new PrepayFooterView(getActivity());
            footerView.setOnPayMentChangedListener(this);
            footerView.setData(paymentInfo);
            // The footer and header are added before setAdapter, which ListView required before
            // Android 4.4.
            expandableListView.addFooterView(footerView);

            View paymentHeader = View.inflate(getActivity(), R.layout.payment_expense_header_layout, null);
            expandableListView.addHeaderView(paymentHeader);

            if (!ListUtils.isEmpty(orderInfos)) {
                orderAdapter = new OrderInfoAdapter(orderInfos);
                expandableListView.setAdapter(orderAdapter);//设置按组显示
                // Every group is expanded, so all orders are visible at first.
                for (int i = 0; i < orderAdapter.getGroupCount(); i++) {
                    expandableListView.expandGroup(i);
                }
            }
        } else {
            ViewUtils.showCustomToast(getString(R.string.pay_payment_not_exist));
        }
    }

    @OnClick(R.id.button_order_submit)
    public void pay() {
        // The footer carries the state the user set, and submit reads its values from it.
        PaymentManager.getInstance().submit(footerView);
    }

    public void onEvent(SubmitOrderData submitOrderData) {
        ViewUtils.onActivityStop();
        if (RequestManager.isSuccess(submitOrderData)) {
            PaymentInfo payingPaymentInfo = submitOrderData.getPayment();
            PayingFragment payingFragment = PayingFragment.newInstance(payingPaymentInfo);
            // On success, this fragment is replaced in the parent's content_wrap container, the
            // same place where PayingFragment puts PrePayFragment back after a cancel.
            AppUtils.replaceFragment(getParentFragment().getChildFragmentManager(), R.id.content_wrap, payingFragment);
        }
    }

    @Override
    public final void onPaymentChanged(int paymentCost) {
        mThirdPaymentTv.setText(TextHelper.formatMoneySpan(paymentCost));
    }
}
