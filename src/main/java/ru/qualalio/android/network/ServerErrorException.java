/*
 * Wraps an ApiException as an app exception that carries only the message of its error.
 */
package ru.qualalio.android.network;

import ru.qualalio.android.helper.exceptions.CustomAppException;

public class ServerErrorException extends CustomAppException {

    public ServerErrorException(ApiException exception) {
        super(exception.getError().getMessage());
    }
}
