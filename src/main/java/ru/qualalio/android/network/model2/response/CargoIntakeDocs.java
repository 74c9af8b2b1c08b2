/*
 * Wraps a single pickup address for documents, read from JSON with unknown keys ignored and passed
 * around as a Parcel. The address goes through Java serialization inside the Parcel, so Address
 * must be Serializable.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CargoIntakeDocs implements Parcelable {

	public Address address;


	public CargoIntakeDocs(Parcel in) {
		// The cast matches writeToParcel, which writes the address with writeSerializable, and a
		// null address reads back as null.
		address = (Address) in.readSerializable();
	}

	public CargoIntakeDocs() {}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(address);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CargoIntakeDocs> CREATOR = new Creator<CargoIntakeDocs>() {
		@Override
		public CargoIntakeDocs createFromParcel(Parcel in) {
			return new CargoIntakeDocs(in);
		}

		@Override
		public CargoIntakeDocs[] newArray(int size) {
			return new CargoIntakeDocs[size];
		}
	};

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}
}
