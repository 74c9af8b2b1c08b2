package ru.qualalio.android.listeners

import android.location.Location

/**
 * Gets the last location of a fix, or null when the location is reported unavailable.
 */
interface LocationResultCallback {

    /**
     * для интергирования с FusedLocationProviderClient
     *
     * вызываем из отнаследованного от LocationCallback класса
     * @see AppLocationCallback
     *
     */
    fun onLocationResult(location: Location?)

}
