/*
 * Mirrors ApiException, but the nested error holds an integer code instead of a title; the
 * explicit canEqual methods feed the equals that Lombok generates.
 */
package ru.qualalio.android.network;

import lombok.Data;

/**
 * Error payload like {@link ApiException}, used in APIV2
 */
@Data
public class ApiV2Exception {

    private final ApiExceptionData error;

    public boolean canEqual(Object o) {
        return o instanceof ApiV2Exception;
    }

    @Data
    public static class ApiExceptionData {
        final private int code;
        final private String message;

        public boolean canEqual(Object o) {
            return o instanceof ApiExceptionData;
        }
    }

}
