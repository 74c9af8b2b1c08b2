/*
 * Lists the kinds of counterparty. Each kind has a wire value for the Jackson serializers named
 * below, a display name and an optional guid. valueByGuid maps a guid back to its constant, and
 * each constant is parceled by its name.
 */
package ru.qualalio.android.data.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.databind.annotation.JsonSerialize

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import ru.qualalio.android.network.serializers.CounterAgentTypeDeserializer
import ru.qualalio.android.network.serializers.CounterAgentTypeSerializer

@JsonSerialize(using = CounterAgentTypeSerializer::class)
@JsonDeserialize(using = CounterAgentTypeDeserializer::class)
enum class CounterAgentType(val serializedValue: String, val readableName: String, val guid: String?) :
    Parcelable {
    /**
     * DEFAULT is the fallback constant, with an empty wire value and no guid.
     */
    DEFAULT("", "unknown", null),
    PERSON("PERSON", "Физическое лицо", "d2cff47a-bafa-4720-a13e-b9b8fc82a286"),
    LEGAL("LEGAL", "Юридическое лицо", "eef13a4c-c4de-4f59-b391-7a6dc08ea0f6"),
    INDIVIDUAL_ENTREPRENEUR(
        "INDIVIDUALENTERPRENEUR",
        "Индивидуальный предприниматель",
        "1828cf32-8f4b-46dc-a611-cd5ff4e2c0f4"
    );

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmStatic
        fun valueByGuid(guid: String?): CounterAgentType {
            // A null guid matches DEFAULT, whose guid is null, and any guid not listed here also
            // returns DEFAULT.
            return values().firstOrNull { it.guid == guid } ?: DEFAULT
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<CounterAgentType> {
            override fun createFromParcel(parcel: Parcel): CounterAgentType {
                // valueOf throws IllegalArgumentException if the name is not a current constant,
                // so renaming a constant breaks reading parcels written under the old name.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<CounterAgentType>(size)
        }
    }
}
