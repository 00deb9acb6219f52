/*
 * Handles a tap on a row of the shared contact dialog, reading the contact data and the dialog
 * from static AppUtils fields rather than from the adapter. Row 0 dials the telephone through
 * SchemeRouter, and rows 1 and 2 show the getQQ or getWechat value in an alert and copy it to the
 * clipboard. Any other position does nothing.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.net.response.ContactData;

public final class ContactItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContactData data = AppUtils.contactData;
        AlertDialog dialog = AppUtils.contactDialog;

        switch (position) {
            case 0:
                // Only null is checked here, while the other two rows also reject an empty value.
                if (data != null && data.getContact() != null &&
                        data.getContact().getTelephone() != null) {
                    SchemeRouter.openScheme("tel:" + data.getContact().getTelephone());
                    AppUtils.dismissDialog(dialog);
                } else {
                    ViewUtils.showCustomToast(ViewUtils.getString(R.string.no_data));
                    // Unlike the success path, this calls dismiss directly, so
                    // AppUtils.contactDialog must be non-null whenever the data is missing.
                    dialog.dismiss();
                }
                break;
            case 1:
                if (data == null || data.getContact() == null ||
                        TextUtils.isEmpty(data.getContact().getQQ())) {
                    ViewUtils.showCustomToast(ViewUtils.getString(R.string.no_data));
                    dialog.dismiss();
                } else {
                    String qq = data.getContact().getQQ();
                    AppUtils.showAlert(BaseApplication.currentActivity,
                            "e616;" + qq,
                            ViewUtils.getString(R.string.dialog_qq_hint),
                            true, false, 0, true, false, null);
                    // The value is copied after the alert is requested, and the contact dialog is
                    // closed last.
                    TextHelper.copyToClipboard(qq);

                    AppUtils.dismissDialog(dialog);
                }
                break;
            case 2:
                if (data == null || data.getContact() == null ||
                        TextUtils.isEmpty(data.getContact().getWechat())) {
                    ViewUtils.showCustomToast(ViewUtils.getString(R.string.no_data));
                    dialog.dismiss();
                } else {
                    // Same flow as the row above, with the getWechat value and its own hint text.
                    String wx = data.getContact().getWechat();
                    AppUtils.showAlert(BaseApplication.currentActivity,
                            "e612;" + wx,
                            ViewUtils.getString(R.string.dialog_wx_hint),
                            true, false, 0, true, false, null);
                    TextHelper.copyToClipboard(wx);

                    AppUtils.dismissDialog(dialog);
                }
                break;
        }
    }
}
