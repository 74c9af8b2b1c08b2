/*
 * Singleton request with no fields; Jackson ignores any unknown properties.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
object ReferenceTypesRequest
