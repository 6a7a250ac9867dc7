/* Stand-in for Google UMP's FormError (not served by the registry here): an error code and message;
 * the stand-in reports one only when a form is asked for but none is available. */
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
