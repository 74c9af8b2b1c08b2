// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): start/stop and location source.
package com.yandex.mapkit;

import android.content.Context;

import com.yandex.mapkit.location.LocationManager;

public class MapKit {
    private final Context context;
    private int started;

    MapKit(Context context) {
        this.context = context;
    }

    /**
     * Only counts calls; MapKit resumes its work.
     */
    public void onStart() {
        started++;
    }

    public void onStop() {
        if (started > 0) {
            started--;
        }
    }

    public LocationManager createLocationManager() {
        return new LocationManager(context);
    }
}
