// Stand-in for the fraud-check SDK's cached feature checks (not rebuilt).
package com.group_ib.sdk;

public final class FeatureFlags {
    public static boolean callbackChecked;
    public static boolean callbackSupported;
}
