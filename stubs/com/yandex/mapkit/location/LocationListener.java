// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): receives position fixes.
package com.yandex.mapkit.location;

public interface LocationListener {
    void onLocationUpdated(Location location);

    void onLocationStatusUpdated(LocationStatus locationStatus);
}
