// Stand-in for the Yandex MapKit runtime (com.yandex.runtime, not served): the application
// context given at initialisation.
package com.yandex.runtime;

import android.content.Context;

public final class Runtime {
    private static Context applicationContext;

    private Runtime() {
    }

    public static synchronized void init(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
        }
    }

    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }
}
