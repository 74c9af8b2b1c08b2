/*
 * Adapts fused location callbacks to the app's listener interfaces. It forwards availability
 * changes and the first location result, then stops updates through the owning client, so each
 * request yields a single fix.
 */
package ru.qualalio.android.location

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import ru.qualalio.android.listeners.LocationAvailableCallback
import ru.qualalio.android.listeners.LocationResultCallback

internal class AppLocationCallback(
    private val locationResultCallback: LocationResultCallback,
    private val client: AppFusedLocationProviderClient,
    private val locationAvailableCallback: LocationAvailableCallback?
) : LocationCallback() {

    /**
     * When the location is unavailable, callers also receive a null location so
     * they do not keep waiting.
     */
    override fun onLocationAvailability(availability: LocationAvailability) {
        super.onLocationAvailability(availability)
        // A missing availability object counts as unavailable.
        val isAvailable = availability?.run {
            isLocationAvailable
        } ?: false
        locationAvailableCallback?.isLocationAvailable(isAvailable)
        if (!isAvailable) locationResultCallback.onLocationResult(null)
    }

    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)
        // lastLocation is the most recent location in the delivered batch.
        locationResultCallback.onLocationResult(locationResult?.lastLocation)
        // Updates stop after the first result, so another fix needs a new requestLocation call on
        // the client.
        client.removeLocationUpdates()
    }

}
