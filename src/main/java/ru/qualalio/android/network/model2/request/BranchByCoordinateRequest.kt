/*
 * Request body for a branch lookup; its coordinates are required and cannot be reassigned.
 */
package ru.qualalio.android.network.model2.request

import ru.qualalio.android.network.model2.GeoPosition

class BranchByCoordinateRequest (
	val coordinates: GeoPosition
)
