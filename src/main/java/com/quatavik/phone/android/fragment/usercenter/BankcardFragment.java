/*
 * Shows the bank card withdrawal page inside WithdrawActivity, with either the saved card and its
 * bank name and icon or an add-card button. It checks a typed amount against the balance the
 * activity holds, then sends the request after a password dialog. The card comes from the
 * "withdrawData" argument in onCreate and can be replaced by AddBankCardActivity's result under
 * request code 51. onEvent acts on a reply only when dialog3 was set by this page's own request.
 * activity.balance is shared with the Alipay page, so the page refreshes whenever it becomes
 * visible.
 */
package com.quatavik.phone.android.fragment.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.usercenter.AddBankCardActivity;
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

public class BankcardFragment extends BaseFragment implements
        android.view.View.OnClickListener {

	/**
	 * Password dialog, set by BankcardFragment$3 when this page sends a withdrawal and cleared on
	 * the reply, which the Alipay page gets too.
	 */
	AlertDialog dialog3;
    private View             rootView;

    /**
     * Package-private so BankcardFragment$2 can pass it to AddBankCardActivity; it is not updated
     * when that activity returns a new card.
     */
    AccountWithdrawData      withdrawData;

    /**
     * Only accountName and debitCard decide whether a card counts as set; bankName and bankIconUrl
     * are just displayed.
     */
    private String           accountName;
    private String           debitCard;

    private String           bankName;
    private String           bankIconUrl;

    /**
     * Host activity, cast in onCreate; its balance field is the value this page reads, checks
     * against and lowers.
     */
    private WithdrawActivity activity;
    /**
     * Parsed amount of the last request that passed the checks, kept for onEvent to subtract; the
     * string form is what gets sent.
     */
    private double           amount;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_withdraw: {
                // Without a full card the same button opens AddBankCardActivity, whose result
                // comes back under request code 51.
                if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(debitCard)) {
                    Intent intent = new Intent(getActivity(), AddBankCardActivity.class);
                    intent.putExtra("withdrawData", withdrawData);
                    startActivityForResult(intent, 51);
                } else {
                    String amountStr = amountInput.getText().toString();
                    if (!TextHelper.isAmount(amountStr)) {
                        ViewUtils.showToast(getString(R.string.error_wrong_withdraw_amount));
                        break;
                    }
                    amount = Double.parseDouble(amountStr);
                    // With a balance of 80.0, "0" is refused, "80" passes because an equal amount
                    // is allowed, and "80.5" is refused.
                    if (amount <= 0.0 || amount > activity.balance) {
                        ViewUtils.showToast(getString(R.string.error_withdraw_over_amount));
                        break;
                    }
                    AppUtils.showInputDialog(getActivity(), null, getString(R.string.edit_content_final_sure),
                            null, getString(R.string.btn_title_sure), getString(R.string.ignore),
                            new BankcardFragment$3(this, amountStr));
                }
                break;
            }
            case R.id.tv_withdraw_max: {
                // Fills in the whole balance as text, so a balance of 80.0 appears as "80.0".
                amountInput.setText(String.valueOf(activity.balance));
                break;
            }
            case R.id.ll_bankcard_account: {
                AppUtils.showConfirmDialog(getActivity(), getString(R.string.edit_info_dialog_title),
                        getString(R.string.edit_bank_card_del), getString(R.string.btn_title_sure),
                        getString(R.string.ignore), new BankcardFragment$2(this));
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
            debitCard = withdrawData.getDebitCard();
            bankName = withdrawData.getBankName();
            bankIconUrl = withdrawData.getBankImage();
        } else {
            // With no data the card fields stay null, so refreshView shows the add-card state.
            ViewUtils.showToast(getString(R.string.wrong));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK keeps the card that is currently shown.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 51: {
                    // All four extras replace the current values; a missing name or card number
                    // puts the page back in the add-card state.
                    accountName = data.getStringExtra("intent_name");
                    debitCard = data.getStringExtra("intent_bank_card");
                    bankName = data.getStringExtra("intent_bank_name");
                    bankIconUrl = data.getStringExtra("intent_bank_icon");
                    refreshView();
                    break;
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_withdraw_bankcard, null);
        rootView.setOnTouchListener(new BankcardFragment$1(this));

        amountInput = (EditText) rootView.findViewById(R.id.et_withdraw_amount);
        maxButton = (FancyButton) rootView.findViewById(R.id.tv_withdraw_max);
        maxButton.setOnClickListener(this);
        bankCardInfoTitle = (TextView) rootView.findViewById(R.id.tv_account_info);
        bankCardInfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_bankcard_account);
        bankCardInfoLayout.setOnClickListener(this);
        bankIconView = (SimpleDraweeView) rootView.findViewById(R.id.pic_credit_card);
        accountNameView = (TextView) rootView.findViewById(R.id.tv_account_name);
        bankNameView = (TextView) rootView.findViewById(R.id.tv_bank_name);
        cardNumberView = (TextView) rootView.findViewById(R.id.tv_card_number);
        actionButton = (FancyButton) rootView.findViewById(R.id.btn_withdraw);
        actionButton.setOnClickListener(this);
        // refreshView uses every view field bound above, so this call has to stay after them.
        refreshView();

        return rootView;
    }

    /**
     * Called with the withdrawal submission response. On failure only the loading dialog closes.
     * On success of this page's request the local balance drops by the submitted amount.
     */
    public void onEvent(AccountWithdrawSubmitData response) {
        dismissLoadingDialog();
        // dialog3 is null unless this page sent the request, so a success from the Alipay page's
        // request changes nothing here.
        if (RequestManager.isSuccess(response) && dialog3 != null) {
        	if (dialog3.isShowing())
				dialog3.dismiss();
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
        dialog3 = null;
    }

    private void refreshView() {
        // The balance is appended as a double, so a balance of 99.8 gives the hint text followed
        // by "99.8".
        amountInput.setHint(getString(R.string.hint_max_withdraw_amount) + activity.balance);
        if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(debitCard)) {
            bankCardInfoTitle.setVisibility(View.GONE);
            bankCardInfoLayout.setVisibility(View.GONE);
            actionButton.setText(getString(R.string.add_bank_card));
        } else {
            bankCardInfoTitle.setVisibility(View.VISIBLE);
            bankCardInfoLayout.setVisibility(View.VISIBLE);
            actionButton.setText(getString(R.string.btn_title_withdraw));
            // An exception from parsing or loading the icon is printed and skipped, so the name,
            // bank and number still show; an empty URL leaves the view's current image.
            try {
                if (!TextUtils.isEmpty(bankIconUrl)) {
                    bankIconView.setImageURI(Uri.parse(bankIconUrl));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            accountNameView.setText(accountName);
            bankNameView.setText(bankName);
            cardNumberView.setText(debitCard);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rootView is null until onCreateView runs, and the hint can be set before then;
        // refreshing here also shows a balance lowered on the Alipay page.
        if (isVisibleToUser && rootView != null) {
            refreshView();
        }
    }

    /**
     * View references bound in onCreateView; refreshView and onEvent need them set.
     */
    private FancyButton    maxButton;
    private TextView       bankCardInfoTitle;
    private LinearLayout   bankCardInfoLayout;
    private SimpleDraweeView bankIconView;
    private TextView       accountNameView;
    private TextView       bankNameView;
    private TextView       cardNumberView;
    private FancyButton    actionButton;
    private EditText       amountInput;
}
