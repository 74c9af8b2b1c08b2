// Stand-in for the TrustDefender fraud-check SDK's string decoder (not rebuilt). The hidden strings
// stay hidden: nothing is decoded, each text comes back as given.
package com.dalsalio.TrustDefender.internal;

public final class StringUtil {

    public static String decode(String text, char a, char b, char c) {
        return text;
    }

    public static String decode(String text, char a, char b) {
        return text;
    }

    public static String decodeShifted(String text, char a, char b, char c) {
        return text;
    }

    public static String decodeSimple(String text, char a, char b) {
        return text;
    }
}
