/*
 * Callback for the period confirm dialog in TenantFillInfoFragment. onCancel dismisses the dialog
 * and then submits the tenant info. onCancel2 only dismisses it, so nothing is sent.
 */
package com.quatavik.phone.android.fragment.contract;

import android.app.AlertDialog;

import unnamed.DialogCallback;

final class TenantFillInfoFragment$1 implements DialogCallback
{
    private TenantFillInfoFragment fragment;

    TenantFillInfoFragment$1(TenantFillInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(AlertDialog dialog)
    {
        dialog.dismiss();
        fragment.submitInfo();
    }

    @Override
    public final void onCancel2(AlertDialog dialog)
    {
        dialog.dismiss();
    }
}
