/*
 * Reports a status update result: onSuccess, or onError with ErrorInfo.
 */
package unnamed;

public interface ManageStatusCallback
{
    void onSuccess();

    void onError(ErrorInfo errorInfo);
}
