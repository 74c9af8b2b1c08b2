/*
 * Joins an address and its type with an active flag. Jackson takes the address from the "address"
 * key. Parceling stores addressType and address with Java serialization rather than as
 * Parcelables, and the Parcel constructor reads them back in the same order and casts them.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.ToString;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@ToString
public class CounterPartAddresses implements Parcelable {

    private AddressType addressType;
    @JsonProperty("address")
    private Address address;
    private boolean isActive;

    public CounterPartAddresses() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable takes a Serializable, so both field types must stay Serializable for
        // this to compile.
        dest.writeSerializable(addressType);
        dest.writeSerializable(address);
        dest.writeByte((byte) (isActive ? 0x01 : 0x00));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CounterPartAddresses(Parcel in) {
        addressType = (AddressType) in.readSerializable();
        address = (Address) in.readSerializable();
        // Any nonzero byte reads as true, matching the 0x01 written for true.
        isActive = in.readByte() != 0x00;
    }

    public static final Creator<CounterPartAddresses> CREATOR = new Creator<CounterPartAddresses>() {
        @Override
        public CounterPartAddresses createFromParcel(Parcel in) {
            return new CounterPartAddresses(in);
        }

        @Override
        public CounterPartAddresses[] newArray(int size) {
            return new CounterPartAddresses[size];
        }
    };
}
