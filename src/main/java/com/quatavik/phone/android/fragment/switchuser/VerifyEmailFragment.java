/*
 * Collects an email address, checks its format locally, sends it to the email verification
 * endpoint, and on a successful reply replaces the input panel with a result panel showing the
 * submitted address. The address is stored in the email field when the form is submitted and read
 * again when onEvent receives the VerifyEmail result. A touch on the root view hides the soft
 * keyboard.
 */
package com.quatavik.phone.android.fragment.switchuser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import unnamed.UserApi;
import unnamed.VerificationParams;
import com.quatavik.phone.android.fragment.BaseFragment;
import unnamed.RequestManager;
import com.quatavik.phone.android.net.response.VerifyEmail;
import unnamed.ViewUtils;
import unnamed.TextHelper;
import com.quatavik.phone.android.widget.FancyButton;

public class VerifyEmailFragment extends BaseFragment implements View.OnTouchListener, View.OnClickListener {

    private View rootView;

    /**
     * Holds the address as it was submitted, so the result panel shows that value even if the
     * input is edited before the reply arrives.
     */
    private String email;

    private RelativeLayout inputPanel;
    private EditText emailInput;
    private FancyButton submitButton;

    private RelativeLayout resultPanel;
    private TextView emailText;
    private TextView hintText;
    private TextView retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_verify_email, null);
        rootView.setOnTouchListener(this);

        inputPanel = (RelativeLayout) rootView.findViewById(R.id.layout_email_input_panel);
        emailInput = (EditText) rootView.findViewById(R.id.et_email_input);
        submitButton = (FancyButton) rootView.findViewById(R.id.btn_submit);
        submitButton.setText(getString(R.string.register_button_create));
        submitButton.setOnClickListener(this);

        resultPanel = (RelativeLayout) rootView.findViewById(R.id.layout_email_result_panel);
        emailText = (TextView) rootView.findViewById(R.id.tv_email_content);
        hintText = (TextView) rootView.findViewById(R.id.tv_email_result_hint);
        ViewUtils.setBoldText(hintText);
        retryButton = (TextView) rootView.findViewById(R.id.btn_email_retry);
        retryButton.setOnClickListener(this);

        UserApi.getInstance();
        return rootView;
    }

    /**
     * 用于隐藏软键盘
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The keyboard is hidden only when a view has focus and that view has a window
                // token.
                if (getActivity().getCurrentFocus() != null) {
                    if (getActivity().getCurrentFocus().getWindowToken() != null) {
                        ViewUtils.hideKeyboard(getActivity());
                    }
                }
                // Returning false leaves the touch unconsumed, so the view's own touch handling
                // still runs.
                return false;
            case MotionEvent.ACTION_UP:
                // Falls through to default after performClick, so ACTION_UP also returns false.
                v.performClick();
            default:
                return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                email = emailInput.getText().toString();
                // An invalid address only shows a toast; no loading dialog is opened, so there is
                // nothing to dismiss.
                if (TextHelper.isEmail(email)) {
                    showLoadingDialog();
                    // No callback is passed here; onEvent takes the VerifyEmail type given as the
                    // response class.
                    UserApi.getInstance().sendRequest(new VerificationParams(email), "/app/user/verify/email", VerifyEmail.class);
                } else {
                    ViewUtils.showToast(getString(R.string.error_invalid_email));
                }
                break;
            case R.id.btn_email_retry:
                // Retry shows the input panel again, with the previous text still in the field.
                inputPanel.setVisibility(View.VISIBLE);
                resultPanel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 响应邮箱验证结果的回调方法
     */
    public void onEvent(VerifyEmail verifyResult) {
        // The dialog closes on every reply. On failure nothing else changes: the input panel stays
        // visible and no message is shown here.
        dismissLoadingDialog();
        if (RequestManager.isSuccess(verifyResult)) {
            inputPanel.setVisibility(View.GONE);
            emailText.setText(email);
            resultPanel.setVisibility(View.VISIBLE);
        }
    }
}
