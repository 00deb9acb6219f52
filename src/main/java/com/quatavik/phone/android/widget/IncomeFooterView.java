package com.quatavik.phone.android.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.manage.PaymentInfo;

import unnamed.PaymentManager;
import unnamed.TextHelper;

/**
 * Footer of the landlord's income list: the total of the income orders.
 */
public class IncomeFooterView extends LinearLayout {

    public IncomeFooterView(Context context) {
        super(context);
        inflate(context, R.layout.view_income_footer, this);
    }

    public void setData(PaymentInfo paymentInfo) {
        TextView incomeTotalTv = (TextView) findViewById(R.id.income_total_tv);
        incomeTotalTv.setText(TextHelper.formatMoneySpan(PaymentManager.sumPrice(paymentInfo.getIncomeOrders())));
    }
}
