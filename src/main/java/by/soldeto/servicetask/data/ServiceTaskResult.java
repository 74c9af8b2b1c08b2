package by.soldeto.servicetask.data;

import android.content.Context;

import java.io.Serializable;

import ru.qualalio.android.R;

/**
 * Outcome of a service task's work: a code and a message (the data of a success, or the error
 * text), plus the exception of a network failure.
 */
public class ServiceTaskResult implements Serializable {

    /**
     * A serialized result carries the raw code, so renumbering changes the meaning of results
     * already serialized.
     */
    public static final int CANCELLED = 0;
    public static final int SUCCESS = 1;
    public static final int API_ERROR = 2;
    public static final int DEAD_TOKEN = 3;
    public static final int NETWORK_ERROR = 4;

    public final int code;
    public final String message;
    /**
     * Set only by networkError; null for every other factory.
     */
    public final Exception exception;

    public ServiceTaskResult(int code, String message, Exception exception) {
        this.code = code;
        this.message = message;
        this.exception = exception;
    }

    /** The message: the data of a success, the text of an error. */
    public String getMessage() {
        return message;
    }

    /** The task was cancelled. */
    public static ServiceTaskResult cancelled() {
        // Both message and exception are null.
        return new ServiceTaskResult(CANCELLED, null, null);
    }

    /** The token is no longer valid; the user was logged out. */
    public static ServiceTaskResult deadToken(String message) {
        return new ServiceTaskResult(DEAD_TOKEN, message, null);
    }

    /** Done, with nothing to hand back. */
    public static ServiceTaskResult success() {
        return new ServiceTaskResult(SUCCESS, null, null);
    }

    /** Failed for no known reason. */
    public static ServiceTaskResult unknownError(Context context) {
        // Shares API_ERROR with server errors, so the code alone cannot tell them apart.
        return new ServiceTaskResult(API_ERROR, context.getString(R.string.unknow_err), null);
    }

    /** The server answered with an error. */
    public static ServiceTaskResult apiError(String message) {
        return new ServiceTaskResult(API_ERROR, message, null);
    }

    /** The request did not go through. */
    public static ServiceTaskResult networkError(Exception exception) {
        // exception must be non-null; the message is null when the exception has none.
        return new ServiceTaskResult(NETWORK_ERROR, exception.getMessage(), exception);
    }
}
