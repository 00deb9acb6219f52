/*
 * Runs one Alipay payment off the calling thread, because PayTask.pay blocks until the flow ends.
 * It then posts the raw result string to the fragment's payHandler with what = 1, the only code
 * that handler acts on.
 */
package com.quatavik.phone.android.fragment.verify;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class VerifyExpressFragment$2$1 implements Runnable {
  private VerifyExpressFragment$2 owner;
  private String orderInfo;

  VerifyExpressFragment$2$1(VerifyExpressFragment$2 owner, String orderInfo) {
    this.owner = owner;
    this.orderInfo = orderInfo;
  }

  @Override
  public final void run() {
    String result = new PayTask(owner.fragment.getActivity()).pay(orderInfo);
    Message message = new Message();
    message.what = 1;
    message.obj = result;
    owner.fragment.payHandler.sendMessage(message);
  }
}
