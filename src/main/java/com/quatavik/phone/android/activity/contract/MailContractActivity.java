/*
 * Form that sends a title, content and phone number to the send-contract endpoint together with a
 * contract ID from the launching intent. onCreate sets the layout, reads contractId and looks up
 * the views through initViews. onClick checks the three fields in order, stopping with a toast at
 * the first failure, and then sends the request. A successful SendContractData reply shows a
 * confirmation dialog.
 */
package com.quatavik.phone.android.activity.contract;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.net.response.SendContractData;
import com.quatavik.phone.android.widget.FancyButton;

import unnamed.ApiPaths;
import unnamed.AppUtils;
import unnamed.ContractManager;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.SendContractListener;
import unnamed.ServiceApi;
import unnamed.TextHelper;
import unnamed.TitleBarMode;
import unnamed.ViewUtils;

public class MailContractActivity extends BaseActivity {

    private RelativeLayout rootLayout;
    private EditText titleEdit;
    private EditText contentEdit;
    private EditText phoneEdit;
    private FancyButton submitButton;
    /**
     * Contract ID read from the intent extras; it is sent as the first request parameter.
     */
    private Long contractId;

    /**
     * Runs after setLayout in onCreate, so the lookups below search the layout that setLayout
     * installs.
     */
    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.layout_content);
        // Touches on the root layout hide the keyboard; returning false lets the touch continue to
        // the fields.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ViewUtils.hideKeyboard(MailContractActivity.this);
                return false;
            }
        });
        titleEdit = (EditText) findViewById(R.id.et_title);
        contentEdit = (EditText) findViewById(R.id.et_content);
        phoneEdit = (EditText) findViewById(2131361865);
        submitButton = (FancyButton) findViewById(R.id.btn_submit);
        submitButton.setText(getString(R.string.send_contract));
        // The button is routed to this activity's onClick, which dispatches on the view ID.
        submitButton.setOnClickListener(this);
    }

    @Override
    public final TitleBarMode getTitleBarType() {
        return TitleBarMode.DEFAULT_BACK;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.title_mail_contract);
    }

    @Override
    public void onClick(View v) {
        // The base class's onClick runs for every view before the submit case is checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_submit:
                // Text is taken untrimmed; TextUtils.isEmpty rejects only zero-length title or
                // content, while the phone must pass TextHelper.isPhoneNumber.
                String title = titleEdit.getText().toString();
                String content = contentEdit.getText().toString();
                String phone = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ViewUtils.showToast(getString(R.string.give_title));
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ViewUtils.showToast(getString(R.string.give_content));
                    return;
                }
                if (!TextHelper.isPhoneNumber(phone)) {
                    ViewUtils.showToast(getString(R.string.phone_number_invalid_hint));
                    return;
                }
                ContractManager contractService = ContractManager.getInstance();
                ServiceApi.getInstance();
                // The listener wraps the contract service, and the request goes to HOST plus the
                // send-contract path with the contract ID, title, content and phone.
                SendContractListener listener = new SendContractListener(contractService);
                String url = ApiPaths.HOST + "/app/sendContract";
                RequestParams params = new RequestParams(contractId, title, content, phone);
                RequestManager.getInstance().sendRequest(url, params, listener, false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.main_mail_contract);
        // When there is no intent or no extras, contractId stays null.
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        contractId = extras != null ? extras.getLong("contractId") : null;
        if (contractId != null) {
            initViews();
        } else {
            ViewUtils.showToast(getString(R.string.no_result));
        }
        initViews();
    }

    @SuppressWarnings("unused")
    public void onEvent(SendContractData data) {
        // A failed reply shows nothing here.
        if (RequestManager.isSuccess(data)) {
            AppUtils.showDialog(this, getString(R.string.now_let_us_wait),
                    getString(R.string.send_contract_success_hint));
        }
    }
}
