/*
 * Collects an Alipay withdrawal account and saves it after a password check. onCreate reads the
 * withdrawData extra: when it already holds both name and id card, they are shown read-only and
 * only the account is typed; otherwise name and id card inputs appear too. Submit validates the
 * fields and opens the password dialog handled by AddAlipayActivity$2, which sends the update.
 * onEvent(UpdateAccountData) then returns the name and account to the caller.
 */
package com.quatavik.phone.android.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.net.response.AccountWithdrawData;
import com.quatavik.phone.android.net.response.UpdateAccountData;
import com.quatavik.phone.android.widget.FancyButton;

import unnamed.AppUtils;
import unnamed.RequestManager;
import unnamed.TextHelper;
import unnamed.ViewUtils;

/**
 * 绑定支付宝Activity
 */
public class AddAlipayActivity extends BaseActivity {
    /**
     * Package-private so AddAlipayActivity$2 can read them when sending the update. accountName
     * and idCard come from withdrawData, or from the form on submit when input is needed.
     */
    String alipayAccount, accountName, idCard;

    /**
     * 是否需要绑定信息输入
     */
    private boolean needsInfoInput = false;

    /**
     * xml views
     */
    private EditText accountInput, nameInput, idCardInput;
    private TextView nameHint;
    private LinearLayout nameLayout, boundInfoLayout;
    private TextView boundNameText, boundIdCardText;
    private RelativeLayout rootLayout;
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
        return getResources().getString(R.string.bind_account_alipay);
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
                alipayAccount = accountInput.getText().toString();
                if (needsInfoInput) {
                    accountName = nameInput.getText().toString();
                    idCard = idCardInput.getText().toString();
                }
                // Checks run in the order account, name, id card and stop at the first failure.
                // The account must pass as a phone number or as an email; a value that is neither,
                // such as "abc", is rejected.
                if (!TextHelper.isPhoneNumber(alipayAccount) && !TextHelper.isEmail(alipayAccount)) {
                    ViewUtils.showToast(getString(R.string.please_input_valid_alipay));
                } else if (TextUtils.isEmpty(accountName)) {
                    ViewUtils.showToast(getString(R.string.please_input_account_name));
                } else if (!TextHelper.hasText(idCard)) {
                    ViewUtils.showToast(getString(R.string.please_input_id_card));
                } else {
                    AppUtils.showConfirmDialog(this, null, getString(R.string.need_to_enter_password),
                            null, getString(R.string.confirm), getString(R.string.cancel),
                            new AddAlipayActivity$2(this)
                    );
                }
        }
    }

    /**
     * 添加支付宝账户表单初始化
     *
     * @param savedInstanceState 保存的实例
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_add_alipay);
        withdrawData = (AccountWithdrawData) getIntent().getSerializableExtra("withdrawData");

        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        rootLayout.setOnTouchListener(new AddAlipayActivity$1(this));

        accountInput = (EditText) findViewById(R.id.account_edit);
        nameHint = (TextView) findViewById(R.id.name_hint);
        nameLayout = (LinearLayout) findViewById(R.id.edit_name_layout);
        nameInput = (EditText) findViewById(R.id.name_edit);
        idCardInput = (EditText) findViewById(R.id.id_edit);
        boundInfoLayout = (LinearLayout) findViewById(R.id.bound_info_layout);
        boundNameText = (TextView) findViewById(R.id.name_text);
        boundIdCardText = (TextView) findViewById(R.id.id_text);
        submitButton = (FancyButton) findViewById(R.id.submit_bt);
        submitButton.setOnClickListener(this);

        // With no withdrawData extra, needsInfoInput stays false and name and id card stay null,
        // so the read-only layout shows and submit stops at the name check.
        if (withdrawData != null) {
            accountName = withdrawData.getName();
            idCard = withdrawData.getIdCard();
            needsInfoInput = TextUtils.isEmpty(accountName) || TextUtils.isEmpty(idCard);
        }

        if (needsInfoInput) {
            nameHint.setText(getString(R.string.input_your_bind_alipay_info));
            nameLayout.setVisibility(View.VISIBLE);
            boundInfoLayout.setVisibility(View.GONE);
        } else {
            nameHint.setText(getString(R.string.chosen_your_withdraw_account));
            nameLayout.setVisibility(View.GONE);
            boundInfoLayout.setVisibility(View.VISIBLE);
            boundNameText.setText(accountName);
            // The stored id card is shown through TextHelper.maskBankCard rather than as typed.
            boundIdCardText.setText(TextHelper.maskBankCard(idCard));
        }
    }

    /**
     * 更新提现帐户信息
     *
     * @param event 接收到的数据
     */
    public void onEvent(UpdateAccountData event) {
        if (RequestManager.isSuccess(event)) {
            Intent intent = new Intent();
            // The caller reads the result under intent_name and intent_alipay; the id card is not
            // returned.
            intent.putExtra("intent_name", accountName);
            intent.putExtra("intent_alipay", alipayAccount);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
