/*
 * Turns the posted Alipay results into UI feedback. Every message first closes the loading dialog.
 * A message with what = 1 is parsed into a PayResult and logged, and its status then picks the
 * reaction.
 */
package com.quatavik.phone.android.fragment.verify;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quatavik.phone.android.bean.pay.PayResult;

import unnamed.PropertiesManager;
import unnamed.Logger;
import unnamed.ViewUtils;

final class VerifyExpressFragment$3 extends Handler {
  private VerifyExpressFragment fragment;

  VerifyExpressFragment$3(VerifyExpressFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void handleMessage(Message message) {
    // Because dismissal happens before the switch, the dialog also closes for message codes that
    // are otherwise ignored.
    this.fragment.dismissLoadingDialog();
    switch (message.what) {
    case 1:
      String status;
      PayResult payResult = new PayResult((String) message.obj);
      String resultInfo = payResult.getResult();
      status = payResult.getResultStatus();
      Logger.debug(this.fragment.className, new StringBuilder("resultInfo:").append(resultInfo).toString());
      Logger.debug(this.fragment.className, new StringBuilder("resultStatus:").append(status).toString());
      // "9000" 表示支付成功，"8000" 表示支付结果确认中，其他为失败
      if (TextUtils.equals(status, "9000")) {

        // Success shows no toast; it only re-requests user info.
        PropertiesManager.getInstance().requestUserInfo();
      } else if (TextUtils.equals(status, "8000")) {
          ViewUtils.showCustomToast("支付结果确认中");
      } else {
          // A null or unrecognised status also lands here, since TextUtils.equals compares nulls
          // without throwing.
          ViewUtils.showCustomToast("支付失败");
      }
      break;
    default:
      break;
    }
  }
}
