package ru.qualalio.android.location

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import ru.qualalio.android.listeners.LocationAvailableCallback
import ru.qualalio.android.listeners.LocationResultCallback

/**
 * Вызвать requestLocation перед использованием и removeLocationUpdates при уничтожении сущности
 * Так же проверить наличие или доступность разрешения Manifest.permission.ACCESS_FINE_LOCATION
 *
 * при получении результата функциями интерфейса обратного вызова
 * [locationAvailableCallback] достпуен ли GPS
 * [locationResultCallback] получение последних доступных координат
 */
internal class AppFusedLocationProviderClient @JvmOverloads constructor(
    context: Context,
    locationResultCallback: LocationResultCallback,
    locationAvailableCallback: LocationAvailableCallback? = null
) {

    /**
     * The callback holds this client so it can stop updates itself after the first result.
     */
    private val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * One callback instance is kept, because removeLocationUpdates has to be given the same object
     * that was registered.
     */
    private val locationCallback = AppLocationCallback(locationResultCallback, this, locationAvailableCallback)

    /**
     * обсновная функция для установки слушателя получения последних координат
     */
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        // The permission check is suppressed here, so the caller must hold the location permission
        // before calling. Updates are delivered on the main looper, and only the first result is
        // used because the callback then unregisters.
        fusedLocationProviderClient.requestLocationUpdates(LocationRequest.create(), locationCallback, Looper.getMainLooper())
    }

    /**
     * снятие слушателя последней локации
     * требуется для уничтожения и обнавления слушателей
     */
    fun removeLocationUpdates() {
        // Also called by AppLocationCallback after the first result, so calling it again has to be
        // harmless.
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
    }
}
