/*
 * Maps the numeric code of a JSON-RPC error carried by a JsonRPCErrorException to one of four
 * account errors. Any other throwable or an unlisted code yields null; for example -32003 gives
 * WRONG_PASSWORD and -32005 gives null.
 */
package ru.qualalio.android.helper;

import ru.qualalio.android.network.jsonrpc.JsonRPCErrorException;

public class JsonRpcCisErrorUtil {
    public enum Error {
        WRONG_CONFIRM_CODE(-32004),
        WRONG_PASSWORD(-32003),
        ALREADY_REGISTERED(-32002),
        NOT_FOUND(-32001);

        private final int error;

        Error(int error) {
            this.error = error;
        }

        /**
         * The switch repeats the constructor codes instead of reading them, so a new constant
         * needs its own case here as well.
         */
        public static Error parseError(int errorCode) {
            switch (errorCode) {
                case -32004:
                    return Error.WRONG_CONFIRM_CODE;
                case -32003:
                    return Error.WRONG_PASSWORD;
                case -32002:
                    return Error.ALREADY_REGISTERED;
                case -32001:
                    return Error.NOT_FOUND;
                default:
                    return null;
            }
        }
    }

    public static Error extractFromThrowable(Throwable throwable) {
        if (throwable instanceof JsonRPCErrorException) {
            return Error.parseError(((JsonRPCErrorException) throwable).getRpcError().getCode());
        }
        return null;
    }
}
