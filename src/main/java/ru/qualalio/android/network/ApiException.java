/*
 * Models a server error body whose nested error object holds a title and message; Lombok @Data
 * adds the constructor, getters, equals, hashCode and toString.
 */
package ru.qualalio.android.network;

import lombok.Data;

/**
 * Error payload returned by the server
 */
@Data
public class ApiException {

    private final ApiExceptionData error;

    public boolean canEqual(Object o) {
        return o instanceof ApiException;
    }

    @Data
    public static class ApiExceptionData {
        final private String title;
        final private String message;

        public boolean canEqual(Object o) {
            return o instanceof ApiExceptionData;
        }
    }

}
