// Stand-in for the TrustDefender fraud-check SDK's text helper (not rebuilt): values are
// URL-encoded before they join the serialized configuration.
package com.dalsalio.TrustDefender;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class TextUtil {

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    public static String escape(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
