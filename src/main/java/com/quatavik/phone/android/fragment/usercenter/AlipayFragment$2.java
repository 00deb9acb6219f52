/*
 * Callback for the dialog shown when the displayed Alipay account is tapped: onCancel closes it
 * and opens AddAlipayActivity to enter another account, while onCancel2 only closes it.
 */
package com.quatavik.phone.android.fragment.usercenter;

import android.app.AlertDialog;
import android.content.Intent;

import com.quatavik.phone.android.activity.usercenter.AddAlipayActivity;

import unnamed.DialogCallback;

final class AlipayFragment$2 implements DialogCallback {

    private AlipayFragment fragment;

    AlipayFragment$2(AlipayFragment alipayfragment) {
        fragment = alipayfragment;
    }

    @Override
    public final void onCancel(AlertDialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(fragment.getActivity(), AddAlipayActivity.class);
        intent.putExtra("withdrawData", fragment.withdrawData);
        // Request code 52 must match the case in AlipayFragment.onActivityResult, or the returned
        // name and number are ignored.
        fragment.startActivityForResult(intent, 52);
    }

    @Override
    public final void onCancel2(AlertDialog alertdialog) {
        alertdialog.dismiss();
    }
}
