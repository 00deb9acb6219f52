/*
 * Receives the Alipay order string from the payment manager and logs it. It then starts a new
 * thread running the pay task, so the blocking payment stays off the calling thread.
 */
package com.quatavik.phone.android.fragment.verify;

import unnamed.AliPayCallback;
import unnamed.Logger;

final class VerifyExpressFragment$2 implements AliPayCallback {
  final VerifyExpressFragment fragment;

  VerifyExpressFragment$2(VerifyExpressFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onOrderInfo(String orderInfo) {
    Logger.debug(this.fragment.className, new StringBuilder("aliPay orderInfo:").append(orderInfo).toString());
    // Passing this callback gives the runnable its route back to fragment.payHandler.
    VerifyExpressFragment$2$1 runnable = new VerifyExpressFragment$2$1(this, orderInfo);
    new Thread(runnable).start();
  }
}
