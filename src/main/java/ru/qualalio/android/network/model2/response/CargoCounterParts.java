/*
 * Carries the sender, receiver and third-party CounterPart of a shipment, filled from JSON or
 * rebuilt from an Android Parcel. The Parcel constructor reads the three fields in the same order
 * writeToParcel writes them. Changing either order alone would swap the parties on restore.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class CargoCounterParts implements Parcelable {
	private CounterPart sender;
	/**
	 * The JSON key is "recipient", while the Java field and its Lombok accessors use receiver.
	 */
	@JsonProperty("recipient")
	private CounterPart receiver;
	private CounterPart thirdPart;

	/**
	 * Each read uses CounterPart's class loader so the nested parcelables resolve, and a party
	 * written as null reads back as null.
	 */
	public CargoCounterParts(Parcel in) {
		sender = in.readParcelable(CounterPart.class.getClassLoader());
		receiver = in.readParcelable(CounterPart.class.getClassLoader());
		thirdPart = in.readParcelable(CounterPart.class.getClassLoader());
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(sender, flags);
		dest.writeParcelable(receiver, flags);
		dest.writeParcelable(thirdPart, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CargoCounterParts> CREATOR = new Creator<CargoCounterParts>() {
		@Override
		public CargoCounterParts createFromParcel(Parcel in) {
			return new CargoCounterParts(in);
		}

		@Override
		public CargoCounterParts[] newArray(int size) {
			return new CargoCounterParts[size];
		}
	};
}
