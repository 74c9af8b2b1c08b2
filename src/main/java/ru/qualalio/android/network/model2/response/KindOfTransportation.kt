/*
 * Describes a kind of transportation read from JSON, whose type GUID defaults to the guid of
 * TransportationKindType.AUTO. @JvmOverloads gives Java callers shorter constructors.
 * transportationKindType maps the stored GUID through TransportationKindType.getKind on every
 * read, and @JsonIgnore keeps it out of JSON.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import ru.qualalio.android.enumType.TransportationKindType

@JsonIgnoreProperties(ignoreUnknown = true)
class KindOfTransportation @JvmOverloads constructor(

    @JsonProperty("KindOfTransportationTypeGuid")
    var kindOfTransportationTypeGuid: String? = TransportationKindType.AUTO.guid,

    @JsonProperty("Description")
    var description: String? = null,

    var isActive: Boolean = false

) : Serializable {
    @get:JsonIgnore
    val transportationKindType: TransportationKindType
        get() = TransportationKindType.getKind(kindOfTransportationTypeGuid)
}
