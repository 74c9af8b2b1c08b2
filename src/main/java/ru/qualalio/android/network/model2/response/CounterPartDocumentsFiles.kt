package ru.qualalio.android.network.model2.response

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import kotlinx.parcelize.Parcelize

/**
 * Файл документа контрагента: имя файла и его содержимое (data, base64).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Parcelize
data class CounterPartDocumentsFiles(
    @field:JsonProperty("name")
    var name: String? = null,

    @field:JsonProperty("data")
    var data: String? = null,

    @field:JsonProperty("isActive")
    var isActive: Boolean? = null
) : Parcelable
