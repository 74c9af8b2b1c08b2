/*
 * Describes a cargo pickup request: an address, a date string, a time period and a list of
 * ServiceAmount services. It is written to JSON without null fields and passed between Android
 * components as a Parcel. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CargoIntake implements Parcelable {
	private Address address;
	private String intakeDate;
	private PeriodTime intakePeriod;
	private List<ServiceAmount> services = new ArrayList<>();


	public CargoIntake(Parcel in) {
		address = (Address) in.readSerializable();
		intakeDate = in.readString();
		intakePeriod = in.readParcelable(PeriodTime.class.getClassLoader());
		// readTypedList fills the list created by the field initializer, which already exists when
		// this constructor body runs.
		in.readTypedList(services, ServiceAmount.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(address);
		dest.writeString(intakeDate);
		dest.writeParcelable(intakePeriod, flags);
		dest.writeTypedList(services);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CargoIntake> CREATOR = new Creator<CargoIntake>() {
		@Override
		public CargoIntake createFromParcel(Parcel in) {
			return new CargoIntake(in);
		}

		@Override
		public CargoIntake[] newArray(int size) {
			return new CargoIntake[size];
		}
	};
}
