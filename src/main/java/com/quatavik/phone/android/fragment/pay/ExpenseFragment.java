/*
 * Chooses which child fragment shows a payment's expenses and places it in the content area.
 * newInstance stores the PaymentInfo in the arguments under the key payment, and onCreate reads it
 * back. onCreateView picks the child from that info and swaps it in through the child fragment
 * manager.
 */
package com.quatavik.phone.android.fragment.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.Empty;
import com.quatavik.phone.android.bean.manage.PaymentInfo;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.fragment.EmptyFragment;

import unnamed.AppUtils;
import unnamed.ListUtils;

public class ExpenseFragment extends BaseFragment {
    /**
     * Read from the arguments, so each instance, and one restored by the system, renders its own
     * info.
     */
    private PaymentInfo paymentInfo;

    public static final ExpenseFragment newInstance(PaymentInfo paymentInfo) {
        ExpenseFragment f = new ExpenseFragment();
        Bundle args = new Bundle();
        args.putSerializable("payment", paymentInfo);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentInfo = (PaymentInfo) getArguments().getSerializable("payment");
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_expense, null);

        BaseFragment fragment;
        // Order matters. A non-null, non-zero payment id wins over the order list, so an id of 5
        // opens PayingFragment even when there are no expense orders. With an id of 0 or null, an
        // empty order list shows the empty notice and a list of two orders opens PrePayFragment. A
        // null info also shows the empty notice.
        if (paymentInfo == null) {
            fragment = EmptyFragment.newInstance(new Empty(null, getString(R.string.no_expect_expense), null, null, null, null,
                    null, null));
        } else if (paymentInfo.getPaymentId() != null && paymentInfo.getPaymentId() != 0) {
            fragment = PayingFragment.newInstance(paymentInfo);
        } else if (ListUtils.isEmpty(paymentInfo.getExpenseOrders())) {
            fragment = EmptyFragment.newInstance(new Empty(null, getString(R.string.no_expect_expense), null, null, null, null,
                    null, null));
        } else {
            fragment = PrePayFragment.newInstance(paymentInfo);
        }

        AppUtils.replaceFragment(getChildFragmentManager(), R.id.content_wrap, fragment);

        return rootView;
    }

}
