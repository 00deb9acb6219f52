/*
 * Handles the password dialog shown before a bank card withdrawal. A password that fails
 * TextHelper.isValidPassword shows an error code and sends nothing. Otherwise the loading dialog
 * opens and UserApi submits a DEBIT_CARD withdrawal, and the reply arrives later in
 * BankcardFragment.onEvent.
 */
package com.quatavik.phone.android.fragment.usercenter;

import android.app.AlertDialog;
import android.widget.EditText;

import com.quatavik.phone.android.bean.WithdrawalType;

import unnamed.ApiErrorCode;
import unnamed.InputDialogCallback;
import unnamed.TextHelper;
import unnamed.UserApi;
import unnamed.ViewUtils;

final class BankcardFragment$3 implements InputDialogCallback {

    private BankcardFragment fragment;
    private String           amount;

    /**
     * s is the amount string as the user typed it, already checked by the fragment against the
     * balance before this callback is built.
     */
    BankcardFragment$3(BankcardFragment bankcardfragment, String s) {
        fragment = bankcardfragment;
        amount = s;
    }

    @Override
    public final void onCancel(AlertDialog alertdialog) {
        alertdialog.dismiss();
    }

    @Override
    public final void onConfirm(EditText edittext, AlertDialog alertdialog) {
        String s = edittext.getText().toString();
        if (!TextHelper.isValidPassword(s))
            ViewUtils.showErrorCode(fragment.getActivity(), ApiErrorCode.C_WRONG_PASSWORD);
        else {
            // Stored as this page sends, so that only this page acts on the reply (onEvent).
            fragment.dialog3 = alertdialog;
            fragment.showLoadingDialog();
            // The enum's ordinal is what is sent, so reordering the WithdrawalType constants
            // changes the request.
            UserApi.getInstance().submitWithdrawal(WithdrawalType.DEBIT_CARD.ordinal(),
                    TextHelper.toCents(amount), s);
        }
    }

}
