/*
 * Holds an executed status (id, title and date) mapped from JSON, with the date converted by the
 * custom DateTime serializer and deserializer, and passes it through Parcels. writeToParcel and
 * Creator must keep the same order: the id presence int and value, then the title, then the date
 * as a serialized object.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonSerialize

import org.joda.time.DateTime

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import ru.qualalio.android.network.serializers.DateTimeDeserializer
import ru.qualalio.android.network.serializers.DateTimeSerializer

@JsonIgnoreProperties(ignoreUnknown = true)
class ExecutedStatus @JvmOverloads constructor(
		@JsonProperty("ID") val id: Int? = null,
		@JsonProperty("Title") val title: String? = null,
		@JsonProperty("Date") @JsonSerialize(using = DateTimeSerializer::class) @JsonDeserialize(using = DateTimeDeserializer::class) val dateTime: DateTime? = null
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		// A nullable Int has no direct Parcel write, so a 0 flag stands for null and a 1 flag is
		// followed by the value; id 7 becomes ints 1, 7.
		if (id == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(id)
		}
		writeString(title)
		writeSerializable(dateTime)
	}

	class Creator : Parcelable.Creator<ExecutedStatus> {
		override fun createFromParcel(source: Parcel): ExecutedStatus = ExecutedStatus(
				if (source.readInt() == 0) null else source.readInt(),
				source.readString(),
				source.readSerializable() as DateTime?
		)

		override fun newArray(size: Int): Array<ExecutedStatus?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ExecutedStatus> = Creator()
	}
}
