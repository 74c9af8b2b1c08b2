/*
 * Callback through which MapFragment hands its configured map view to the host.
 */
package ru.qualalio.android.fragment.map;

import com.yandex.mapkit.mapview.MapView;

public interface MapListener {
    void onMapReady(MapView yandexMapView);
}
