/*
 * Answers the password prompt that AddAlipayActivity shows before saving. On confirm it dismisses
 * the dialog; a password that fails TextHelper.isValidPassword gets the wrong-password error, and
 * otherwise it shows loading and calls updateAccountInfo with the activity's name, id card and
 * Alipay account, leaving the fourth argument empty. On cancel it only dismisses the dialog.
 */
package com.quatavik.phone.android.activity.usercenter;

import android.app.AlertDialog;
import android.widget.EditText;

import unnamed.UserApi;
import unnamed.ApiErrorCode;
import unnamed.InputDialogCallback;
import unnamed.TextHelper;
import unnamed.ViewUtils;

final class AddAlipayActivity$2 implements InputDialogCallback {
    private AddAlipayActivity activity;

    AddAlipayActivity$2(AddAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(EditText edit, AlertDialog dialog) {
        dialog.dismiss();
        String password = edit.getText().toString();
        if (!TextHelper.isValidPassword(password)) {
            ViewUtils.showErrorCode(this.activity, ApiErrorCode.C_WRONG_PASSWORD);
        } else {
            this.activity.delegate.showLoadingDialog();
            UserApi.getInstance().updateAccountInfo(password, this.activity.accountName, this.activity.idCard,
                    "", this.activity.alipayAccount);
        }
    }

    @Override
    public final void onCancel(AlertDialog dialog) {
        dialog.dismiss();
    }
}
