package ru.qualalio.android.listeners

/**
 * Receives the availability flag worked out by AppLocationCallback; false is followed by a null
 * location result.
 */
interface LocationAvailableCallback {

    /**
     * для интергирования с FusedLocationProviderClient
     *
     * вызываем из отнаследованного от LocationCallback класса
     *
     * @see AppLocationCallback
     */
    fun isLocationAvailable(isLocationAvailable: Boolean)

}
