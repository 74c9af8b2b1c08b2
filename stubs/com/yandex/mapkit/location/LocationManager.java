// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): answers a single update from the
// platform's last known location, or reports the location as not available.
package com.yandex.mapkit.location;

import android.annotation.SuppressLint;
import android.content.Context;

import com.yandex.mapkit.geometry.Point;

public class LocationManager {
    private final Context context;

    public LocationManager(Context context) {
        this.context = context;
    }

    /**
     * Answers at once on the calling thread from the newest last known platform fix, whereas
     * MapKit delivers a fresh fix asynchronously.
     */
    @SuppressLint("MissingPermission")
    public void requestSingleUpdate(LocationListener listener) {
        android.location.LocationManager platform =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        android.location.Location best = null;
        if (platform != null) {
            for (String provider : platform.getProviders(true)) {
                android.location.Location last = platform.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
        }
        if (best == null) {
            listener.onLocationStatusUpdated(LocationStatus.NOT_AVAILABLE);
        } else {
            listener.onLocationStatusUpdated(LocationStatus.AVAILABLE);
            listener.onLocationUpdated(new Location(new Point(best.getLatitude(), best.getLongitude())));
        }
    }

    public void unsubscribe(LocationListener listener) {
    }
}
