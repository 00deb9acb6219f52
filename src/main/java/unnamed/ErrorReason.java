/*
 * Maps each server reason key to its exact wire string; ServerErrorMapper compares incoming
 * reasons against these values with case-sensitive equals.
 */
package unnamed;

public enum ErrorReason {
    TELEPHONE ("telephone"),
    PROTECTED("protected"),
    USERNAME("username"),
    PASSWORD("password"),
    DEVICEID("deviceId"),
    VERIFYCODE("verifyCode"),
    USERNAME_EXIST("username.exist"),
    UNLOGIN("unlogin"),
    BLACK("black"),
    DUPLICATED("duplicated");

    private String value;

    private ErrorReason(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
