/*
 * Maps the numeric code of a JSON-RPC error carried by a JsonRPCErrorException to one of three
 * delivery-calculation errors. Any other throwable or an unlisted code yields null; for example
 * -33100 gives DEPARTMENT_BY_ADDRESS_ERROR and -32000 gives null.
 */
package ru.qualalio.android.helper;

import ru.qualalio.android.network.jsonrpc.JsonRPCErrorException;

public class JsonDeliveryCalculateErrorUtil {
    public enum Error {
        DATE_ERROR(-33111),
        MAIN_DEPARTMENT_IDENTIFYING_ERROR(-27000),
        DEPARTMENT_BY_ADDRESS_ERROR(-33100);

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
                case -33111:
                    return Error.DATE_ERROR;
                case -27000:
                    return Error.MAIN_DEPARTMENT_IDENTIFYING_ERROR;
                case -33100:
                    return Error.DEPARTMENT_BY_ADDRESS_ERROR;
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
