package ru.qualalio.android.helper.exceptions;

/**
 * Base of the app's own errors; its message is meant to be shown to the user.
 */
public class CustomAppException extends RuntimeException {

    /**
     * Unchecked, so it needs no throws clause along the call chain.
     */
    public CustomAppException(String message) {
        super(message);
    }

    public CustomAppException(String message, Throwable cause) {
        super(message, cause);
    }
}
