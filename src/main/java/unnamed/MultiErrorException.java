/*
 * An exception carrying a list of ApiErrorCode values, which starts empty or with one code
 * depending on the constructor. getFirstError returns the first code, or null when the list is
 * empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MultiErrorException extends Exception {
    private static final long serialVersionUID = 3571559693729159592L;
    private List<ApiErrorCode> errors;

    public MultiErrorException() {
        initErrors();
    }

    public MultiErrorException(ApiErrorCode code) {
        initErrors();
        errors.add(code);
    }

    private void initErrors() {
        errors = new ArrayList<>();
    }

    public ApiErrorCode getFirstError() {
        return ListUtils.isEmpty(errors) ? null : errors.get(0);
    }
}
