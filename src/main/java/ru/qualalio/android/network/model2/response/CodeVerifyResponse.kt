/*
 * Holds the outcome of a code check parsed from JSON, where the "status" key sets success and a
 * missing key leaves it false.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class CodeVerifyResponse : Serializable {
    @JsonProperty("status")
    var success: Boolean = false
}
