/*
 * Handles the password dialog opened by TenantConfirmFragment's sign button. Cancel only dismisses
 * the dialog. Confirm first stores the dialog on the fragment and checks the password with
 * TextHelper.isValidPassword. If the password passes, it shows a loading dialog and posts the
 * tenant confirm request with the encrypted password, the fragment's contractId and a millisecond
 * timestamp. The stored dialog is the one that TenantConfirmFragment.onEvent later dismisses.
 */
package com.quatavik.phone.android.fragment.contract;

import android.app.AlertDialog;
import android.widget.EditText;

import unnamed.ApiErrorCode;
import unnamed.ApiPaths;
import unnamed.ContractManager;
import unnamed.InputDialogCallback;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.ServiceApi;
import unnamed.TenantConfirmListener;
import unnamed.TextHelper;
import unnamed.ViewUtils;

final class TenantConfirmFragment$1 implements InputDialogCallback
{
    private TenantConfirmFragment fragment;

    TenantConfirmFragment$1(TenantConfirmFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(AlertDialog dialog)
    {
        dialog.dismiss();
    }

    @Override
    public final void onConfirm(EditText et, AlertDialog dialog)
    {
        // Stored before validation so the fragment can close this dialog once the reply arrives.
        // The dialog itself is not dismissed here.
        fragment.dialog = dialog;
        String password = et.getText().toString();
        if (!TextHelper.isValidPassword(password))
        {
            // An invalid password shows an error and leaves the dialog open so the user can type
            // it again.
            ViewUtils.showErrorCode(fragment.getActivity(), ApiErrorCode.C_WRONG_PASSWORD);
        }
        else
        {
            fragment.showLoadingDialog();
            ContractManager contractManager = ContractManager.getInstance();
            // contractId stays 0 unless onViewCreated copied it from the contract.
            Long contractId = fragment.contractId;
            // The current time in milliseconds, as a decimal string, is sent alongside the
            // password and contract id.
            String timestamp = String.valueOf(System.currentTimeMillis());
            ServiceApi serviceApi = ServiceApi.getInstance();
            TenantConfirmListener listener = new TenantConfirmListener(contractManager);
            String url = ApiPaths.HOST + "/app/contract/tenant/confirm";
            // the password is sent encrypted
            RequestParams params = new RequestParams(serviceApi.encryptor.encrypt(password), contractId, timestamp);
            RequestManager.getInstance().request(url, params, listener, false);
        }
    }
}
