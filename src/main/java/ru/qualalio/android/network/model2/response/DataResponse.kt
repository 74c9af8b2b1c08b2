/*
 * A generic wrapper whose single field takes the JSON "data" member and ignores all other members.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class DataResponse<T : Any?>(
  @field:JsonProperty("data")
  val data: T? = null
)
