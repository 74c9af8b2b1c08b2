/*
 * Holds a client cargo status, which can be built by Jackson, by Gson through fromJson, or from a
 * Parcel through CREATOR. getDeliveryFromReceiverDepartment checks id against the ids of two
 * ClientCargoStatusType entries. writeToParcel and createFromParcel share the order id, name,
 * isActive, pegasCargoStatusId, with each nullable Int preceded by an int presence flag. The
 * properties are vars, so a value can change after it is parsed.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject
import ru.qualalio.android.enumType.ClientCargoStatusType

/**
 * Client-facing cargo status; the capitalized JSON keys are mapped through JsonProperty for
 * Jackson and SerializedName for Gson.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ClientCargoStatus(
        @JsonProperty("Id") @SerializedName("Id") var id: Int? = null,
        @JsonProperty("ClientStatus") @SerializedName("ClientStatus") var name: String? = null,
        @JsonProperty("IsActive") @SerializedName("IsActive") var isActive: Boolean = false,
        @JsonProperty("PegasCargoStatusId") @SerializedName("PegasCargoStatusId") var pegasCargoStatusId: Int? = null
): Parcelable {
        companion object {
                /**
                 * Parses with Gson, which reads the same capitalized keys through SerializedName.
                 */
                fun fromJson(jsonObject: JSONObject): ClientCargoStatus {
                        // A new Gson is made on every call, and the JSONObject is turned back into
                        // text before Gson parses it.
                        val gson = Gson()
                        return gson.fromJson<ClientCargoStatus>(jsonObject.toString(), ClientCargoStatus::class.java)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<ClientCargoStatus> = object : Parcelable.Creator<ClientCargoStatus> {
                        // Each nullable Int is read as a flag and then a value; for example, id 5
                        // arrives as 1, 5, and a null id arrives as just 0.
                        override fun createFromParcel(parcel: Parcel) = ClientCargoStatus(
                                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                                name = parcel.readString(),
                                isActive = parcel.readInt() != 0,
                                pegasCargoStatusId = if (parcel.readInt() != 0) parcel.readInt() else null
                        )

                        override fun newArray(size: Int): Array<ClientCargoStatus?> {
                                return arrayOfNulls(size)
                        }
                }
        }

        /**
         * True only when id equals the id of IN_THE_WAY or ARRIVED; any other id gives false.
         */
        fun getDeliveryFromReceiverDepartment(): Boolean {
                return listOf(ClientCargoStatusType.IN_THE_WAY, ClientCargoStatusType.ARRIVED).any { it.id == id }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
                // Nullable integers are prefixed with a presence flag
                val id = id
                if (id == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(id)
                }
                out.writeString(name)
                // Stored as 1 or 0; createFromParcel treats any nonzero value as true.
                out.writeInt(if (isActive) 1 else 0)
                // Same local-copy step as for id, so the var can be written as a non-null Int.
                val pegasCargoStatusId = pegasCargoStatusId
                if (pegasCargoStatusId == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(pegasCargoStatusId)
                }
        }
}
