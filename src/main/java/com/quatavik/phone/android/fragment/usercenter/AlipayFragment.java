/*
 * Shows the Alipay withdrawal page inside WithdrawActivity, with either the saved account or an
 * add-account button. It checks a typed amount against the balance the activity holds, then sends
 * the request after a password dialog. The account comes from the "withdrawData" argument in
 * onCreate and can be replaced by AddAlipayActivity's result under request code 52. onEvent acts
 * on a reply only when dialog2 was set by this page's own request. activity.balance is shared with
 * the bank card page, so the page refreshes whenever it becomes visible.
 */
package com.quatavik.phone.android.fragment.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.usercenter.AddAlipayActivity;
import com.quatavik.phone.android.activity.usercenter.WithdrawActivity;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.AccountWithdrawData;
import com.quatavik.phone.android.net.response.AccountWithdrawSubmitData;
import com.quatavik.phone.android.widget.FancyButton;

import java.math.BigDecimal;

import unnamed.AppUtils;
import unnamed.RequestManager;
import unnamed.TextHelper;
import unnamed.ViewUtils;

/**
 * 提现到支付宝
 */
public class AlipayFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Host activity, cast in onCreate; its balance field is the value this page reads, checks
     * against and lowers.
     */
    private WithdrawActivity activity;

    private View             rootView;

    /**
     * Package-private so AlipayFragment$2 can pass it to AddAlipayActivity; it is not updated when
     * that activity returns a new account.
     */
    AccountWithdrawData      withdrawData;

    /**
     * Both must be non-empty for an account to count as set; otherwise the main button adds an
     * account instead of withdrawing.
     */
    private String           accountName;
    private String           alipayNumber;
    /**
     * Parsed amount of the last request that passed the checks, kept for onEvent to subtract; the
     * string form is what gets sent.
     */
    private double           amount;

    /**
     * Password dialog, set by AlipayFragment$3 when this page sends a withdrawal and cleared on
     * the reply, which the card page gets too.
     */
    AlertDialog              dialog2;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_withdraw: {
                // Without a full account the same button opens AddAlipayActivity, whose result
                // comes back under request code 52.
                if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(alipayNumber)) {
                    Intent intent = new Intent(getActivity(), AddAlipayActivity.class);
                    intent.putExtra("withdrawData", withdrawData);
                    startActivityForResult(intent, 52);
                } else {
                    String amountStr = amountInput.getText().toString();
                    if (!TextHelper.isAmount(amountStr)) {
                        ViewUtils.showToast(getString(R.string.error_wrong_withdraw_amount));
                        break;
                    }
                    amount = Double.parseDouble(amountStr);
                    // Zero, negative amounts and anything above the balance are refused, but an
                    // equal amount is allowed: with a balance of 50.0, "50" passes and "50.01" is
                    // refused.
                    if (amount <= 0.0 || amount > activity.balance) {
                        ViewUtils.showToast(getString(R.string.error_withdraw_over_amount));
                        break;
                    }
                    AppUtils.showInputDialog(getActivity(), null, getString(R.string.edit_content_final_sure),
                            null, getString(R.string.btn_title_sure), getString(R.string.ignore),
                            new AlipayFragment$3(this, amountStr));
                }
                break;
            }
            case R.id.tv_withdraw_max: {
                // Fills in the whole balance as text, so a balance of 12.0 appears as "12.0".
                amountInput.setText(String.valueOf(activity.balance));
                break;
            }
            case R.id.ll_alipay_account: {
                AppUtils.showConfirmDialog(getActivity(), getString(R.string.edit_info_dialog_title),
                        getString(R.string.edit_alipay_del), getString(R.string.btn_title_sure),
                        getString(R.string.ignore), new AlipayFragment$2(this));
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires WithdrawActivity as host, and the fragment must be created with
        // arguments that hold "withdrawData".
        activity = (WithdrawActivity) getActivity();
        withdrawData = (AccountWithdrawData) getArguments().getSerializable(
                "withdrawData");
        if (withdrawData != null) {
            accountName = withdrawData.getName();
            alipayNumber = withdrawData.getAlipayNumber();
        } else {
            // With no data the account fields stay null, so refreshView shows the add-account
            // state.
            ViewUtils.showToast(getString(R.string.wrong));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 52: {
                    // A missing "intent_name" or "intent_alipay" extra leaves its field null,
                    // which puts the page back in the add-account state.
                    accountName = data.getStringExtra("intent_name");
                    alipayNumber = data.getStringExtra("intent_alipay");
                    refreshView();
                    break;
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_withdraw_alipay, null);
        rootView.setOnTouchListener(new AlipayFragment$1(this));

        amountInput = (EditText) rootView.findViewById(R.id.et_withdraw_amount);
        maxButton = (FancyButton) rootView.findViewById(R.id.tv_withdraw_max);
        maxButton.setOnClickListener(this);
        accountInfoTitle = (TextView) rootView.findViewById(R.id.tv_account_info);
        accountInfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_alipay_account);
        accountInfoLayout.setOnClickListener(this);
        accountNameView = (TextView) rootView.findViewById(R.id.tv_account_name);
        alipayNumberView = (TextView) rootView.findViewById(R.id.tv_account_alipay);
        actionButton = (FancyButton) rootView.findViewById(R.id.btn_withdraw);
        actionButton.setOnClickListener(this);
        // refreshView uses every view field bound above, so this call has to stay after them.
        refreshView();
        return rootView;
    }

    /**
     * Called with the withdrawal submission response. On failure only the loading dialog closes.
     * On success of this page's request the balance drops by the submitted amount, for example
     * 0.3 - 0.1 gives 0.2 rather than 0.19999999999999998.
     */
    public void onEvent(AccountWithdrawSubmitData response) {
        dismissLoadingDialog();
        // dialog2 is null unless this page sent the request, so a success from the bank card
        // page's request changes nothing here.
        if (RequestManager.isSuccess(response) && dialog2 != null) {
            if (dialog2.isShowing())
                dialog2.dismiss();
            // BigDecimal keeps the remaining balance free of floating point error
            activity.balance = (BigDecimal.valueOf(activity.balance)
                    .subtract(BigDecimal.valueOf(amount))).doubleValue();
            amountInput.setText("");
            AppUtils.showMessageDialog(getActivity(), getString(R.string.submit_withdraw_succeeded),
                    getString(R.string.submit_withdraw_succeeded_details));
            refreshView();
        }
        // Cleared on every reply, success or failure, so later replies are ignored until the
        // password is confirmed again.
        dialog2 = null;
    }

    private void refreshView() {
        // The balance is appended as a double, so a balance of 12.5 gives the hint text followed
        // by "12.5".
        amountInput.setHint(getString(R.string.hint_max_withdraw_amount) + activity.balance);
        if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(alipayNumber)) {
            accountInfoTitle.setVisibility(View.GONE);
            accountInfoLayout.setVisibility(View.GONE);
            actionButton.setText(getString(R.string.add_account));
        } else {
            accountInfoTitle.setVisibility(View.VISIBLE);
            accountInfoLayout.setVisibility(View.VISIBLE);
            actionButton.setText(getString(R.string.btn_title_withdraw));
            accountNameView.setText(accountName);
            alipayNumberView.setText(alipayNumber);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rootView is null until onCreateView runs, and the hint can be set before then;
        // refreshing here also shows a balance lowered on the bank card page.
        if (isVisibleToUser && rootView != null) {
            refreshView();
        }
    }

    private FancyButton maxButton;
    private TextView    accountInfoTitle;
    private LinearLayout accountInfoLayout;
    private TextView    accountNameView;
    private TextView    alipayNumberView;
    private FancyButton actionButton;
    private EditText    amountInput;
}
