/*
 * Groups a map pin's optional icon resource, address and point.
 */
package ru.qualalio.android.data.models

import com.yandex.mapkit.geometry.Point

class PinIconData(
    var iconResource: Int?,
    val address: String?,
    val coordinates: Point?
)
