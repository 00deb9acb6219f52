package unnamed;

/**
 * Every QQ result is ignored: success, error and cancel are not reported.
 */
final class QqShareListener implements QqListener {

    QqShareListener(QqShareTask owner) { }

    @Override public final void onComplete(Object o) { }

    @Override public final void onError(QqError qqError) { }

    @Override public final void onCancel() { }
}
