// Stand-in for the QQ Connect SDK's IUiListener (vendor jar, not served): receives the outcome of a QQ call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
