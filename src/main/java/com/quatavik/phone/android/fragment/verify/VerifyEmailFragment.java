/*
 * Lets the user submit an email address for verification and shows the verified address once it is
 * accepted. onClick checks the typed text with TextHelper.isEmail, opens a loading dialog and
 * posts the address to the verify/email endpoint. onEvent receives the VerifyEmail reply and
 * closes the dialog; on success it switches to the verified layout and saves the address in
 * PrefsStore. onCreateView restores that layout from the stored flag and address on later visits.
 */
package com.quatavik.phone.android.fragment.verify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.VerifyEmail;
import com.quatavik.phone.android.widget.FancyButton;

import unnamed.ApiPaths;
import unnamed.RequestManager;
import unnamed.PrefsStore;
import unnamed.ServiceApi;
import unnamed.TextHelper;
import unnamed.UserApi;
import unnamed.VerificationParams;
import unnamed.VerifyEmailCallback;
import unnamed.ViewUtils;

/**
 * 邮箱验证Fragment
 */
public class VerifyEmailFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;

    private LinearLayout emailInputLayout;
    private EditText emailField;
    private FancyButton submitButton;

    private LinearLayout emailVerifiedLayout;
    private TextView emailText;
    private TextView changeEmailButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only visibility changes. The stored flag and address stay in PrefsStore.
            case R.id.verification_verified_changeEmailButton:
                emailInputLayout.setVisibility(View.VISIBLE);
                emailVerifiedLayout.setVisibility(View.GONE);
                break;

            case R.id.verification_input_submitButton:
                // The text is kept in the field before validation, so onEvent shows and saves the
                // address from the most recent submit click.
                this.email = emailField.getText().toString();
                if (!TextHelper.isEmail(this.email)) {
                    ViewUtils.showToast(getString(R.string.verification_email_error));
                } else {
                    showLoadingDialog();
                    UserApi userApi = UserApi.getInstance();
                    String email = this.email;
                    ServiceApi.getInstance();
                    VerifyEmailCallback callback = new VerifyEmailCallback(userApi);
                    String url = ApiPaths.HOST + "/app/user/verify/email";
                    VerificationParams params = new VerificationParams(email);
                    RequestManager.getInstance().sendRequest(1, url, params, callback, null, false, false);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.ac_verification_email, null);
        // A touch on the page background hides the keyboard through VerifyEmailFragment$1.
        rootView.setOnTouchListener(new VerifyEmailFragment$1(this));

        emailInputLayout = (LinearLayout) rootView.findViewById(R.id.verification_email_input_layout);
        emailField = (EditText) rootView.findViewById(R.id.verification_input_email);
        submitButton = (FancyButton) rootView.findViewById(R.id.verification_input_submitButton);
        submitButton.setText(getString(R.string.verification_send_verification));
        submitButton.setOnClickListener(this);

        emailVerifiedLayout = (LinearLayout) rootView.findViewById(R.id.verification_email_verified_layout);
        emailText = (TextView) rootView.findViewById(R.id.verification_verified_email);
        changeEmailButton = (TextView) rootView.findViewById(R.id.verification_verified_changeEmailButton);
        changeEmailButton.setOnClickListener(this);

        boolean verified = PrefsStore.getBoolean("verify_email", false);
        String emailSaved = PrefsStore.getString("verify_email_address", "");
        // Both the flag and a non-empty stored address are required. Otherwise the input layout
        // keeps its inflated state.
        if (verified && !TextUtils.isEmpty(emailSaved)) {
            emailInputLayout.setVisibility(View.GONE);
            emailVerifiedLayout.setVisibility(View.VISIBLE);

            emailText.setText(emailSaved);
        }
        return rootView;
    }

    private String email;
    /**
     * The dialog is closed on every reply. On failure nothing else changes, so the input layout
     * stays up for another try.
     */
    public void onEvent(VerifyEmail verifyEmail) {
        dismissLoadingDialog();
        if (RequestManager.isSuccess(verifyEmail)) {
            emailInputLayout.setVisibility(View.GONE);
            emailVerifiedLayout.setVisibility(View.VISIBLE);
            // This shows the address from the last submit, not the current text of emailField.
            emailText.setText(email);

            // onCreateView checks these two keys to decide whether to open on the verified layout.
            PrefsStore.putBoolean("verify_email", true);
            PrefsStore.putString("verify_email_address", email);
        }
    }
}
