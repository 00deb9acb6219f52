/*
 * Reports the outcome of submitting a new house: the parsed data, or a message.
 */
package unnamed;

import com.quatavik.phone.android.net.response.ManageAddSubmitData;

public interface ManageAddSubmitCallback
{
    void onSuccess(ManageAddSubmitData response);

    void onError(String errorMessage);
}
