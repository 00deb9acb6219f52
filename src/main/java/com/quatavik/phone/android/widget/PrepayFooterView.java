/*
 * Builds the prepayment footer. setData reads the coupon, balance and unpaid orders from a
 * PaymentInfo, inflates the layout, fills in the amounts and registers this view with both
 * toggles. The amount still owed is the order total minus the coupon, capped at the total, and
 * then minus the balance, capped at what remains. setData computes this once, and after that each
 * toggle change recolors its row and recomputes from both toggles. Each result goes to the payment
 * listener, which must be set before setData to receive the first one.
 */
package com.quatavik.phone.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.contract.OrderInfo;
import com.quatavik.phone.android.bean.manage.PaymentInfo;

import java.util.List;

import unnamed.ListUtils;
import unnamed.OnPaymentChangedListener;
import unnamed.OnToggleStateChangeListener;
import unnamed.PaymentManager;
import unnamed.TextHelper;
import unnamed.ViewUtils;

/**
 * 定调预付页面的底部view。
 */
public class PrepayFooterView extends LinearLayout implements OnToggleStateChangeListener {

    public List<OrderInfo> expenseOrders;
    public Integer couponAmount;
    public Integer balanceAmount;
    /** app 待支付总金额 */
    public int expenseTotal;
    public ToggleButtonSmall couponToggle;
    public ToggleButtonSmall balanceToggle;

    private PaymentInfo paymentInfo;
    private PaymentManager expenseCalculator;
    private int normalColor;
    private int selectedColor;
    private View rootView;
    private TextView couponTitleTv;
    private TextView couponUnitTv;
    private TextView couponValueTv;
    private TextView balanceTitleTv;
    private TextView balanceUnitTv;
    private TextView balanceValueTv;
    private OnPaymentChangedListener paymentChangedListener;

    public PrepayFooterView(Context context) {
        super(context);
    }

    public PrepayFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrepayFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only toggles registered in setData call this, and the text views it recolors exist only
     * after setData.
     */
    @Override
    public final void onToggleStateChange(View view, boolean isOpen) {
        switch (view.getId()) {
            case R.id.coupon_toggle:
                if (isOpen) {
                    // An opened row shows its title in the row's accent color and its unit and
                    // value in selectedColor; closing the row returns all three to normalColor.
                    couponTitleTv.setTextColor(getResources().getColor(R.color.red));
                    couponUnitTv.setTextColor(selectedColor);
                    couponValueTv.setTextColor(selectedColor);
                } else {
                    couponTitleTv.setTextColor(normalColor);
                    couponUnitTv.setTextColor(normalColor);
                    couponValueTv.setTextColor(normalColor);
                }
                // A zero coupon shows the toast on every change of this toggle, whether it opened
                // or closed.
                if (couponAmount == 0) {
                    ViewUtils.showCustomToast(getResources().getString(R.string.coupon_zero));
                }
                break;
            case R.id.balance_toggle:
                if (isOpen) {
                    balanceTitleTv.setTextColor(getResources().getColor(R.color.green));
                    balanceUnitTv.setTextColor(selectedColor);
                    balanceValueTv.setTextColor(selectedColor);
                } else {
                    balanceTitleTv.setTextColor(normalColor);
                    balanceUnitTv.setTextColor(normalColor);
                    balanceValueTv.setTextColor(normalColor);
                }
                if (balanceAmount == 0) {
                    ViewUtils.showCustomToast(getResources().getString(R.string.coupon_balance_zero));
                }
                break;
        }

        // Recomputes from both toggles, coupon first and balance second, the same order setData
        // uses.
        int paymentAmount = expenseTotal;
        if (couponToggle.checked) {
            // Takes the smaller of coupon and total. A coupon of 200 on a 500 total leaves 300,
            // while a coupon of 800 uses only 500 and leaves 0.
            int temp = couponAmount - expenseTotal > 0 ? expenseTotal : couponAmount;
            paymentAmount -= temp;
        }
        if (balanceToggle.checked) {
            // The balance covers only what the coupon left: 1000 against 300 takes 300, and when
            // nothing is left it takes 0.
            int temp = balanceAmount - paymentAmount > 0 ? paymentAmount : balanceAmount;
            paymentAmount -= temp;
        }
        if (paymentChangedListener != null) {
            paymentChangedListener.onPaymentChanged(paymentAmount);
        }
    }

    public void setData(PaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
        couponAmount = this.paymentInfo.getBalance().getCoupon();
        balanceAmount = this.paymentInfo.getBalance().getBalance();
        expenseOrders = this.paymentInfo.getExpenseOrders();
        expenseCalculator = PaymentManager.getInstance();
        expenseTotal = PaymentManager.sumPrice(expenseOrders);

        // 初始化信息
        normalColor = getResources().getColor(R.color.grey_4);
        selectedColor = getResources().getColor(R.color.grey_0);

        rootView = inflate(getContext(), R.layout.layout_prepay, this);
        // 合同信息
        RelativeLayout expenseTotalLayout = (RelativeLayout) rootView
                .findViewById(R.id.expense_total_layout);
        TextView expenseTotalTv = (TextView) rootView.findViewById(R.id.expense_total_tv);
        TextView oldestDeadlineTv = (TextView) rootView.findViewById(R.id.oldest_deadline_tv);

        // With no unpaid orders the total row is hidden and no deadline is looked up.
        if (!ListUtils.isEmpty(expenseOrders)) {
            expenseTotalLayout.setVisibility(VISIBLE);
            // 待支付合同总金额
            expenseTotalTv.setText(TextHelper.formatMoneySpan(expenseTotal));

            // 待付款合同中最早的日历信息
            String expenseOldestDeadline = PaymentManager.getEarliestDeadline(expenseOrders);
            oldestDeadlineTv.setText(
                    String.format(getContext().getString(R.string.format_deadline), expenseOldestDeadline));
        } else {
            expenseTotalLayout.setVisibility(GONE);
        }

        // 优惠券使用
        couponTitleTv = (TextView) rootView.findViewById(R.id.coupon_title_tv);
        ViewUtils.setIconText(couponTitleTv, "e630");
        couponUnitTv = (TextView) rootView.findViewById(R.id.coupon_unit_tv);
        couponValueTv = (TextView) rootView.findViewById(R.id.coupon_value_tv);
        couponValueTv.setText(TextHelper.formatMoneySpan(couponAmount));
        couponToggle = (ToggleButtonSmall) rootView.findViewById(R.id.coupon_toggle);
        // From here on every change of this toggle runs onToggleStateChange.
        couponToggle.setOnToggleStateChangeListener(this);

        // 账户余额使用
        balanceTitleTv = (TextView) rootView.findViewById(R.id.balance_title_tv);
        ViewUtils.setIconText(balanceTitleTv, "e631");
        balanceUnitTv = (TextView) rootView.findViewById(R.id.balance_unit_tv);
        balanceValueTv = (TextView) rootView.findViewById(R.id.balance_value_tv);
        balanceValueTv.setText(TextHelper.formatMoneySpan(balanceAmount));
        balanceToggle = (ToggleButtonSmall) rootView.findViewById(R.id.balance_toggle);
        balanceToggle.setOnToggleStateChangeListener(this);

        int paymentAmount = expenseTotal;
        // The starting state switches the coupon on only when it is positive, and the balance only
        // when something is still owed. A total of 500 with an 800 coupon therefore leaves the
        // balance toggle off.
        if (couponAmount > 0) {
            couponToggle.setToggleState(true);
            int temp = couponAmount - expenseTotal > 0 ? expenseTotal : couponAmount;
            paymentAmount -= temp;
        }
        if (couponAmount == 0) {
            couponToggle.setShouldBack(true);
        }
        if (balanceAmount > 0 && paymentAmount > 0) {
            balanceToggle.setToggleState(true);
            int temp = balanceAmount - paymentAmount > 0 ? paymentAmount : balanceAmount;
            paymentAmount -= temp;
        }
        if (balanceAmount == 0) {
            balanceToggle.setShouldBack(true);
        }
        // If no listener is set yet, the starting amount is not delivered anywhere.
        if (paymentChangedListener != null) {
            paymentChangedListener.onPaymentChanged(paymentAmount);
        }
    }

    public void setOnPayMentChangedListener(OnPaymentChangedListener paymentChangedListener) {
        this.paymentChangedListener = paymentChangedListener;
    }
}
