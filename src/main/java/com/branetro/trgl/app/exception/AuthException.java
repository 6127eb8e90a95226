/*
 * Unchecked exception, so callers need not declare it; each constructor forwards its arguments
 * unchanged to the matching RuntimeException constructor.
 */
package com.branetro.trgl.app.exception;

import android.os.Build;
import android.support.annotation.RequiresApi;

public class AuthException extends RuntimeException {

    public AuthException() {
        super();
    }

    public AuthException(String message) {
        super(message);
    }

    public AuthException(String message, Throwable cause) {
        super(message, cause);
    }

    public AuthException(Throwable cause) {
        super(cause);
    }

    /**
     * Usable only on API 24 (N) and later; it passes the suppression and writable-stack-trace
     * flags straight to RuntimeException.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public AuthException(String message, Throwable cause,
                         boolean enableSuppression,
                         boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
