// Stand-in for the TrustDefender fraud-check SDK's decoder of hidden method names (not rebuilt).
// The names stay hidden: nothing is decoded, each text comes back as given.
package com.dalsalio.TrustDefender.internal;

public final class KeyDecoder {

    public static String methodName(String text, char a, char b) {
        return text;
    }

    public static String methodNameWithKey(String text, char a, char b, char c) {
        return text;
    }
}
