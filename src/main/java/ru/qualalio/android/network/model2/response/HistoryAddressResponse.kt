/*
 * Maps a history address entry from JSON and also stores it as an OrmLite table row. The type is a
 * plain column, and the nested point is serialized into a single column.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable
data class HistoryAddressResponse (
        @JsonProperty("Type") @DatabaseField var type: Int? = null,
        @JsonProperty("HistoryAddressPoint") @DatabaseField(dataType = DataType.SERIALIZABLE) var historyAddressPoint: HistoryAddressPoint? = null,
        @DatabaseField(generatedId =  true, allowGeneratedIdInsert = true) val id: Int? = null
) : Serializable
