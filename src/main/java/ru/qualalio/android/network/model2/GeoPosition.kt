/*
 * Holds a latitude and longitude as strings. It can be built from JSON, from a geocoder point or
 * from an Android Location, and toPoint turns it into a map Point.
 */
package ru.qualalio.android.network.model2

import android.location.Location

import com.fasterxml.jackson.annotation.JsonProperty
import com.yandex.mapkit.geometry.Point

import java.io.Serializable

import ru.qualalio.android.network.model.response.FeatureMember

class GeoPosition @JvmOverloads constructor(
    @JsonProperty("latitude")
    var latitude: String? = null,
    @JsonProperty("longitude")
    var longitude: String? = null,
) : Serializable {

    constructor(point: FeatureMember.GeoObject.Point) : this() {
        // Commas become dots before splitting on single spaces. The first part is longitude and
        // the last is latitude, so "37,6 55,7" gives longitude 37.6 and latitude 55.7.
        point.pos.replace(",", ".").split(Regex(" ")).let {
            this.longitude = it.first()
            this.latitude = it.last()
        }
    }

    constructor(location: Location) : this(location.latitude.toString(), location.longitude.toString())

    fun toPoint(): Point? {
        val lat = latitude?.toDouble()
        val lon = longitude?.toDouble()
        return if (lat != null && lon != null) Point(lat, lon) else null
    }
}
