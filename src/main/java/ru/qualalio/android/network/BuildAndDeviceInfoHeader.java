/*
 * Builds a custom request header value from the package name, a fixed version string, the device
 * name and the Android release, and exposes it with the header name and the stored device id.
 */
package ru.qualalio.android.network;

import android.os.Build;

import ru.qualalio.android.SharedPreferencesManager;

/**
 * Custom header contains api info about current build and device info
 */
public class BuildAndDeviceInfoHeader {

    private static final String KEY = "X-QUALALIO-MOBILE";
    /**
     * Computed once when the class loads, so every call to getValue returns the same string for
     * the life of the process.
     */
    private static final String VALUE = getBuildAndDeviceInfo();

    private static String getBuildAndDeviceInfo() {
        return "ru.qualalio.android; "
                + "version2.55.8.1.1.1.g(201)" + "; "
                + getDeviceName() + "; "
                + "Android " + Build.VERSION.RELEASE;
    }

    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker: manufacturer "Acme" with model "acme X1" gives "acme X1",
        // while model "X1" gives "Acme X1".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    public static String getDeviceId() {
        return SharedPreferencesManager.getDeviceId();
    }

    public static String getKey() {
        return KEY;
    }

    public static String getValue() {
        return VALUE;
    }
}
