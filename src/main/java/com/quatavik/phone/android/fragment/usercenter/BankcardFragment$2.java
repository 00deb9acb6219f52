/*
 * Callback for the dialog shown when the displayed bank card is tapped: onCancel closes it and
 * opens AddBankCardActivity to enter another card, while onCancel2 only closes it.
 */
package com.quatavik.phone.android.fragment.usercenter;

import android.app.AlertDialog;
import android.content.Intent;

import com.quatavik.phone.android.activity.usercenter.AddBankCardActivity;

import unnamed.DialogCallback;

final class BankcardFragment$2 implements DialogCallback {

    private BankcardFragment fragment;

    BankcardFragment$2(BankcardFragment bankcardfragment) {
        fragment = bankcardfragment;
    }

    @Override
    public final void onCancel(AlertDialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(fragment.getActivity(), AddBankCardActivity.class);
        intent.putExtra("withdrawData", fragment.withdrawData);
        // Request code 51 must match the case in BankcardFragment.onActivityResult, or the
        // returned card details are ignored.
        fragment.startActivityForResult(intent, 51);
    }

    @Override
    public final void onCancel2(AlertDialog alertdialog) {
        alertdialog.dismiss();
    }
}
