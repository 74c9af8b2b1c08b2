// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): holds the one MapKit instance.
package com.yandex.mapkit;

import android.content.Context;

import com.yandex.runtime.Runtime;

public final class MapKitFactory {
    private static MapKit instance;

    private MapKitFactory() {
    }

    /**
     * Unlike MapKit, no API key has to be set before this.
     */
    public static synchronized void initialize(Context context) {
        Runtime.init(context);
        if (instance == null) {
            instance = new MapKit(context.getApplicationContext());
        }
    }

    public static synchronized MapKit getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MapKitFactory.initialize was not called");
        }
        return instance;
    }
}
