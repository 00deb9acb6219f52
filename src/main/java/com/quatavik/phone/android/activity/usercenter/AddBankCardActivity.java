/*
 * Collects a bank card for withdrawals, looks up the card's bank while the number is typed, and
 * saves it after a password check. Edits in the card field reach onTextChanged, which requests
 * bank info by prefix, and onEvent(AccountGetBankData) shows the bank name and icon and keeps them
 * for the result. onCreate decides from the withdrawData extra whether name and id card must be
 * typed or are shown read-only. Submit validates and opens the dialog handled by
 * AddBankCardActivity$2, and onEvent(UpdateAccountData) returns name, card number, bank name and
 * icon URL.
 */
package com.quatavik.phone.android.activity.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.net.response.AccountGetBankData;
import com.quatavik.phone.android.net.response.AccountWithdrawData;
import com.quatavik.phone.android.net.response.UpdateAccountData;
import com.quatavik.phone.android.widget.FancyButton;

import unnamed.AppUtils;
import unnamed.UserApi;
import unnamed.BankInfoCallback;
import unnamed.ServiceApi;
import unnamed.ApiPaths;
import unnamed.RequestManager;
import unnamed.BankCardParams;
import unnamed.TextHelper;
import unnamed.ViewUtils;

/**
 * 绑定银行卡Activity
 */
public class AddBankCardActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    /**
     * Package-private so AddBankCardActivity$2 can send them in the update. cardNumber is read
     * from the field on submit.
     */
    String cardNumber, accountName, idCard;
    /**
     * Filled from the latest bank lookup, and cleared when the number drops below six characters
     * or a lookup fails, so the result can carry null for both.
     */
    private String bankName, bankIconUrl;

    /**
     * 是否需要绑定信息输入
     */
    private boolean needsInfoInput = false;

    private LinearLayout nameLayout, boundInfoLayout;
    private SimpleDraweeView bankIcon;
    private RelativeLayout rootLayout;
    private TextView bankNameText, nameHint;
    private EditText cardNumberInput, nameInput, idCardInput;
    private TextView boundNameText, boundIdCardText;
    private FancyButton submitButton;

    /**
     * 提现界面传入信息实体
     */
    private AccountWithdrawData withdrawData;

    /**
     * 获取标题
     *
     * @return title
     */
    @Override
    public final String getTitleText() {
        return getString(R.string.bind_account_bank);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A change within the first six characters, once there are at least six, triggers one bank
        // lookup by card prefix. For example, typing "123456" sends one request, and a seventh digit
        // sends nothing. Dropping below six resets the bank name and icon.
        if (s.length() >= 6 && start < 6) {
            // 按卡号前6位请求银行信息
            UserApi userApi = UserApi.getInstance();
            // The length check above ensures at least six characters, so the prefix is always
            // exactly six long.
            String cardPrefix = s.toString().substring(0, 6);
            ServiceApi.getInstance();
            BankInfoCallback callback = new BankInfoCallback(userApi);
            String url = ApiPaths.HOST + "/app/account/getBankInfo";
            BankCardParams params = new BankCardParams(cardPrefix);
            RequestManager.getInstance().sendRequest(url, params, callback, false);
        } else if (s.length() < 6) {
            bankName = null;
            bankIconUrl = null;
            bankNameText.setText("");
            bankIcon.setImageURI(Uri.parse("res:///" + R.drawable.bankcard_default));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 请求银行卡信息结果
     *
     * @param event 银行卡信息
     */
    public void onEvent(AccountGetBankData event) {
        // bankName and bankIconUrl are kept for the result intent. On failure the views and the
        // fields are reset.
        if (RequestManager.isSuccess(event)) {
            bankName = event.getBankName();
            bankIconUrl = event.getBankImage();
            bankNameText.setText(event.getBankName());
            bankIcon.setImageURI(Uri.parse(bankIconUrl));
        } else {
            bankName = null;
            bankIconUrl = null;
            bankNameText.setText("");
            bankIcon.setImageURI(Uri.parse("res:///" + R.drawable.bankcard_default));
        }
    }

    /**
     * 点击事件
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit_bt:
                // Checks run in the order card number, name, id card, and only the first failing
                // one is reported.
                cardNumber = cardNumberInput.getText().toString();
                if (needsInfoInput) {
                    accountName = nameInput.getText().toString();
                    idCard = idCardInput.getText().toString();
                }
                if (!TextHelper.isBankCard(cardNumber)) {
                    ViewUtils.showToast(getString(R.string.please_input_valid_bank_card));
                } else if (TextUtils.isEmpty(accountName)) {
                    ViewUtils.showToast(getString(2131100007));
                } else if (!TextHelper.hasText(idCard)) {
                    ViewUtils.showToast(getString(R.string.please_input_id_card));
                } else {
                    AppUtils.showConfirmDialog(this, null, getString(R.string.need_to_enter_password),
                            null, getString(R.string.confirm), getString(R.string.cancel),
                            new AddBankCardActivity$2(this)
                    );
                }
        }
    }

    /**
     * 绑定银行卡表单初始化
     *
     * @param savedInstanceState 保存的实例
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_add_bankcard);
        // withdrawData may be absent; then name and id card stay null and needsInfoInput stays
        // false.
        withdrawData = (AccountWithdrawData) getIntent().getSerializableExtra("withdrawData");

        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        rootLayout.setOnTouchListener(new AddBankCardActivity$1(this));

        cardNumberInput = (EditText) findViewById(2131361845);
        // This activity is the card field's TextWatcher, so every edit there reaches
        // onTextChanged.
        cardNumberInput.addTextChangedListener(this);
        bankIcon = (SimpleDraweeView) findViewById(R.id.bank_icon_img);
        bankIcon.setImageURI(Uri.parse("res:///" + R.drawable.bankcard_default));
        bankNameText = (TextView) findViewById(R.id.bank_name_text);

        nameHint = (TextView) findViewById(R.id.name_hint);
        nameLayout = (LinearLayout) findViewById(R.id.edit_name_layout);
        nameInput = (EditText) findViewById(R.id.name_edit);
        idCardInput = (EditText) findViewById(R.id.id_edit);
        boundInfoLayout = (LinearLayout) findViewById(R.id.bound_info_layout);
        boundNameText = (TextView) findViewById(R.id.name_text);
        boundIdCardText = (TextView) findViewById(R.id.id_text);
        submitButton = (FancyButton) findViewById(R.id.submit_bt);
        submitButton.setOnClickListener(this);

        if (withdrawData != null) {
            accountName = withdrawData.getName();
            idCard = withdrawData.getIdCard();
            // Input is needed when either value is missing; a saved name with an empty id card
            // still shows both inputs.
            needsInfoInput = TextUtils.isEmpty(accountName) || TextUtils.isEmpty(idCard);
        }

        if (needsInfoInput) {
            nameHint.setText(getString(R.string.input_your_bind_bank_info));
            nameLayout.setVisibility(View.VISIBLE);
            boundInfoLayout.setVisibility(View.GONE);
        } else {
            nameHint.setText(getString(R.string.chosen_your_withdraw_account));
            nameLayout.setVisibility(View.GONE);
            boundInfoLayout.setVisibility(View.VISIBLE);
            boundNameText.setText(accountName);
            // idCard can be null here when no withdrawData arrived, so the masked text is set only
            // for a non-empty value.
            if (!TextUtils.isEmpty(idCard)) {
                boundIdCardText.setText(TextHelper.maskBankCard(idCard));
            }
        }
    }

    /**
     * 更新提现帐户信息
     *
     * @param event 接收到的数据
     */
    public void onEvent(UpdateAccountData event) {
        // bankName and bankIconUrl come from the last lookup and are null if no lookup has
        // succeeded.
        if (RequestManager.isSuccess(event)) {
            Intent intent = new Intent();
            intent.putExtra("intent_name", accountName);
            intent.putExtra("intent_bank_card", cardNumber);
            intent.putExtra("intent_bank_name", bankName);
            intent.putExtra("intent_bank_icon", bankIconUrl);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
