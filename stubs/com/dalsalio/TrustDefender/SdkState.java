// Stand-in for the TrustDefender fraud-check SDK's settings (not rebuilt): the connection helper is
// off, and location checks are not limited by Android version.
package com.dalsalio.TrustDefender;

import android.os.Build;

public final class SdkState {

    public static final class Settings {
        public static boolean helperEnabled = false;

        public static final class Version {
            public static int sdkInt = Build.VERSION.SDK_INT;
        }

        public static final class VersionCodes {
            public static int minimumLocationSdk = Build.VERSION_CODES.BASE;
        }
    }
}
