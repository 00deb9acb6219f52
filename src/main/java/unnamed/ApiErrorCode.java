/*
 * Pairs each client-side validation error (1000–1003) and server-side error (2000–2013) with a
 * message read from Android string resources. Every message is resolved once, when the enum class
 * first initializes, through ViewUtils' context. So that context must already exist when any
 * constant is first touched, and later locale changes do not update the text. Several server codes
 * share the generic network message. ServerErrorMapper turns server reason strings into these
 * constants.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.text.TextUtils;

public enum ApiErrorCode {

//   --------------------------------前端代码------------------------------------/
    C_WROMG_PHONE_NUM (1000, ViewUtils.getContext().getString(R.string.err_phonenum)),
    C_WRONG_VERIFY_CODE (1001, ViewUtils.getContext().getString(R.string.err_verifycode)),
    C_WRONG_PASSWORD (1002, ViewUtils.getContext().getString(R.string.err_pwd)),
    C_EMPTY_FEEDBACK (1003, ViewUtils.getContext().getString(R.string.err_feedback)),

//  --------------------------------后端代码------------------------------------/
    S_WRONG_PHONE_NUM (2000, ViewUtils.getContext().getString(R.string.err_phonenum)),
    S_DEVICE_ID (2001, ViewUtils.getContext().getString(R.string.err_network)),
    S_SMS_PROTECTED (2002, ViewUtils.getContext().getString(R.string.err_network)),
    S_PASSWORD (2003, ViewUtils.getContext().getString(R.string.err_pwd)),
    S_WRONG_VERIFY_CODE (2004, ViewUtils.getContext().getString(R.string.err_vcode)),
    S_USERNAME_EXIST (2005, ViewUtils.getContext().getString(R.string.err_name)),
    S_STATUS_FAIL (2006, ViewUtils.getContext().getString(R.string.err_network)),
    S_LOGIN (2007, ViewUtils.getContext().getString(R.string.err_login)),
    S_AUTH (2008, ViewUtils.getContext().getString(R.string.err_auth)),
    S_SMS_SEND_FAIL (2009, ViewUtils.getContext().getString(R.string.err_network)),
    S_BLACK_EMAIL (2010, ViewUtils.getContext().getString(R.string.err_email)),
    S_DUPLICATED_EMAIL (2011, ViewUtils.getContext().getString(R.string.err_email_d)),
    S_QINIU_FAIL (2012, ViewUtils.getContext().getString(R.string.err_network)),
    /**
     * This one resolves its text through ViewUtils.getString, not getContext().getString, but it
     * is still read once at class initialization.
     */
    S_DUPLICATED_PUBLISH(2013, ViewUtils.getString(R.string.err_duplicated_publish));

    private String msg;
    private int code;

    private ApiErrorCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    /**
     * No constant has code 0, so this is true only when a resource resolved to an empty string.
     */
    public final boolean isEmpty(){
        return code == 0 || TextUtils.isEmpty(msg);
    }

    @Override
    public final String toString() {
        // Produces, for example, "code:2007/msg:" followed by the login error text.
        return "code:" + code + "/msg:" + msg;
    }
}
