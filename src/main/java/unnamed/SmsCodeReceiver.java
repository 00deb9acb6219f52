package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.quatavik.phone.android.R;

/**
 * Registered for android.provider.Telephony.SMS_RECEIVED: puts the verification code found in the
 * incoming message into the given field.
 */
public final class SmsCodeReceiver extends BroadcastReceiver {
    private final EditText codeEdit;
    private Fragment fragment;

    public SmsCodeReceiver(EditText codeEdit) {
        this.codeEdit = codeEdit;
    }

    /** For a page that registers before its view exists: its R.id.et_verify_code is looked up on receipt. */
    public SmsCodeReceiver(Fragment fragment) {
        this.codeEdit = null;
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String code = TextHelper.extractSmsCode(intent.getExtras());
        EditText edit = fragment == null ? codeEdit : fragment.getView() == null ? null
                : (EditText) fragment.getView().findViewById(R.id.et_verify_code);
        if (code != null && edit != null) {
            edit.setText(code);
        }
    }
}
