/*
 * Dialog callback for confirming deletion of a landlord contract request. onCancel2 only dismisses
 * the dialog. onCancel dismisses it, records the request as the activity's selectedRequest and
 * asks the activity's contract service to discard the request's contract ID.
 */
package com.quatavik.phone.android.activity.contract;

import android.app.AlertDialog;

import com.quatavik.phone.android.bean.contract.ContractRequest;

import unnamed.DialogCallback;

final class LandlordListActivity$2 implements DialogCallback {
  private LandlordListActivity activity;
  private ContractRequest request;

  LandlordListActivity$2(LandlordListActivity activity, ContractRequest request) {
    this.activity = activity;
    this.request = request;
  }

  @Override
  public final void onCancel2(AlertDialog dialog) {
    dialog.dismiss();
  }

  @Override
  public final void onCancel(AlertDialog dialog) {
    dialog.dismiss();
    // selectedRequest must be set before the discard call, because the activity's
    // LandlordDiscardData handler uses it to find the entry to remove from its lists.
    activity.selectedRequest = request;
    Long contractId = activity.selectedRequest.getContractId();
    activity.contractService.discardLandlordContract(contractId);// discard request
  }
}
