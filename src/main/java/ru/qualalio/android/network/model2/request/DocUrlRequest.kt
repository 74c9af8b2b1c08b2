/*
 * Asks for a document of a cargo by uid, doctype and picture format; the property cargoUid is sent
 * under the JSON key uid.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonProperty
import ru.qualalio.android.enumType.DocType
import ru.qualalio.android.enumType.PictureFileExtension

class DocUrlRequest(
    @JsonProperty("uid")
    val cargoUid: String,

    @JsonProperty("doctype")
    val docType: DocType,

    @JsonProperty("format")
    val format: PictureFileExtension
)
