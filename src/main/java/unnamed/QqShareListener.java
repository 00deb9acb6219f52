/*
 * Receives QQ share results and ignores all three callbacks; the owning task passed in is not
 * stored.
 */
package unnamed;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QqShareListener implements IUiListener {

    QqShareListener(QqShareTask owner) { }

    @Override public final void onComplete(Object o) { }

    @Override public final void onError(UiError qqError) { }

    @Override public final void onCancel() { }
}
