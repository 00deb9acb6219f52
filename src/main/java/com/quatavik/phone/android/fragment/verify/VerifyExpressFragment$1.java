/*
 * Passes a WeChat payment request from the payment manager to the WeChat app. A new API handle is
 * created on the fragment's activity, and the app id is registered on it before sendReq sends the
 * request through that handle.
 */
package com.quatavik.phone.android.fragment.verify;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.WeChatPayCallback;

final class VerifyExpressFragment$1 implements WeChatPayCallback {
  private VerifyExpressFragment fragment;

  VerifyExpressFragment$1(VerifyExpressFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onPayRequest(PayReq request) {
    IWXAPI iwxapi = WXAPIFactory.createWXAPI(this.fragment.getActivity(), null);
    iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    iwxapi.sendReq(request);
  }
}
