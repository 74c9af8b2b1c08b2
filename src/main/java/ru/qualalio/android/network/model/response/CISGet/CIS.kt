/*
 * Holds a record decoded by Jackson, made of a uid, linked areas, a list of AuthData and a
 * CISProfile, and copies the whole tree to and from a Parcel. writeToParcel writes a 0/1 presence
 * int before each nullable object and hands off to each child's own writeToParcel.
 * createFromParcel checks the same markers in the same order. The Parcel carries no field names,
 * so a change to any write must be matched in the read.
 */
package ru.qualalio.android.network.model.response.CISGet

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.ArrayList

import ru.qualalio.android.network.model2.request.LinkedPersonalAreas
import kotlinx.parcelize.parcelableCreator

/**
 * Unknown JSON keys are skipped, so extra server fields do not make deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CIS(@JsonProperty("Uid")
               val uid: String? = null,
               @JsonProperty("Areas")
               val areas: LinkedPersonalAreas? = null,
               @JsonProperty("authentificationMethods")
               val authDataList: List<AuthData>? = null,
               @JsonProperty("profile")
               val profile: CISProfile? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uid)
        if (areas == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            // Areas are written in place right after their marker, so the reader passes the same
            // parcel position to the LinkedPersonalAreas creator.
            areas.writeToParcel(out, flags)
        }
        if (authDataList == null)
            out.writeInt(0)
        else {
            // presence marker, then the element count, then each element
            out.writeInt(1)
            // Example: two auth methods produce the ints 1 and 2, followed by two AuthData blocks.
            out.writeInt(authDataList.size)
            for (item in authDataList) {
                item.writeToParcel(out, flags)
            }
        }

        if (profile == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            profile.writeToParcel(out, flags)
        }

    }

    companion object CREATOR : Parcelable.Creator<CIS> {
        override fun createFromParcel(parcel: Parcel): CIS {

            return CIS(
                    parcel.readString(),

                    if (parcel.readInt() == 0)
                        null
                    else
                        parcelableCreator<LinkedPersonalAreas>().createFromParcel(parcel)
                    ,
                    if (parcel.readInt() == 0)
                        null
                    else {
                        val size = parcel.readInt()
                        // The list is sized to the stored count and filled by reading exactly that
                        // many AuthData entries.
                        val list = ArrayList<AuthData>(size)
                        for (i in 0 until size) {
                            list.add(AuthData.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },

                    if (parcel.readInt() == 0)
                        null
                    else
                        CISProfile.CREATOR.createFromParcel(parcel)
            )

        }

        override fun newArray(size: Int): Array<CIS?> = arrayOfNulls(size)
    }
}
