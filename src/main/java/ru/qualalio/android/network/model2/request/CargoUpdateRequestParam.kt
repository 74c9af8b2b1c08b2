/*
 * Holds optional OCR data, a code and an API event for a cargo update; the nested Builder collects
 * them through chained setters and build hands them to the constructor.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonProperty
import ru.qualalio.android.data.models.APIEvents
import ru.qualalio.android.network.model2.response.OCR

class CargoUpdateRequestParam constructor(
    @JsonProperty("ocr") val ocr: OCR?,
    @JsonProperty("code") val code: String?,
    @JsonProperty("apiEvent") val apiEvent: APIEvents?
) {
    /**
     * Each setter returns this Builder through apply, so calls chain; any value never set stays
     * null.
     */
    data class Builder (
        var ocr: OCR? = null,
        var code: String? = null,
        var apiEvent: APIEvents? = null,
    ) {
        fun ocr(ocr: OCR?) = apply { this.ocr = ocr }
        fun code(code: String?) = apply { this.code = code }
        fun apiEvent(apiEvent: APIEvents?) = apply { this.apiEvent = apiEvent }

        /**
         * Copies the current values, so later setter calls leave an already built instance
         * unchanged.
         */
        fun build(): CargoUpdateRequestParam {
            return CargoUpdateRequestParam(ocr, code, apiEvent)
        }
    }
}
