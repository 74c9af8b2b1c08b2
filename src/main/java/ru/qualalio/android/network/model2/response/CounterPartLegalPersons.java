/*
 * Ties a person, a work position type and a document to an active flag, which Jackson maps from
 * the keys "person", "workPositionType" and "counterpartDocument". When parcelled, each child is
 * nested as a Parcelable, so its own writeToParcel and CREATOR handle its fields, and the flags
 * passed in are forwarded unchanged.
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
public class CounterPartLegalPersons implements Parcelable {

    @JsonProperty("person")
    private CounterPartPerson counterPartPerson;
    @JsonProperty("workPositionType")
    private WorkPositionTypes workPositionTypes;
    @JsonProperty("counterpartDocument")
    private CounterPartDocuments counterPartDocuments;
    private boolean isActive;

    public CounterPartLegalPersons() {
    }

    public CounterPartLegalPersons(Parcel in) {
        // readParcelable needs a class loader that can find the concrete class and its CREATOR, so
        // each type's own loader is passed. The read order must match writeToParcel.
        counterPartPerson = in.readParcelable(CounterPartPerson.class.getClassLoader());
        workPositionTypes = in.readParcelable(WorkPositionTypes.class.getClassLoader());
        counterPartDocuments = in.readParcelable(CounterPartDocuments.class.getClassLoader());
        isActive = in.readByte() != 0x00;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the child's data, and a null child is
        // written as a marker that reads back as null.
        dest.writeParcelable(counterPartPerson, flags);
        dest.writeParcelable(workPositionTypes, flags);
        dest.writeParcelable(counterPartDocuments, flags);
        dest.writeByte((byte) (isActive ? 0x01 : 0x00));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CounterPartLegalPersons> CREATOR = new Creator<CounterPartLegalPersons>() {
        @Override
        public CounterPartLegalPersons createFromParcel(Parcel in) {
            return new CounterPartLegalPersons(in);
        }

        @Override
        public CounterPartLegalPersons[] newArray(int size) {
            return new CounterPartLegalPersons[size];
        }
    };
}
