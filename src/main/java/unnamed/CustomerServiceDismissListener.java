/*
 * When the dialog closes, opens a follow-up alert in the current activity whose body is entry 17
 * from AppTextLoader.
 */
package unnamed;

import android.content.DialogInterface;

import com.quatavik.phone.android.BaseApplication;

public final class CustomerServiceDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppUtils.showAlert(BaseApplication.currentActivity, "客服小贴士",
                AppTextLoader.getInstance().getText(17).getText(),
                true, false, 0);
    }
}
