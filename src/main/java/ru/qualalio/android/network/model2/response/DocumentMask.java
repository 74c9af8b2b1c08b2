/*
 * Carries a document's series and number. Jackson maps it through the Lombok-generated accessors,
 * and it passes between Android components as a Parcelable.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentMask implements Parcelable {
    
    private String series;
    
    private String number;
    
    public DocumentMask() {
        
    }
    
    public DocumentMask(Parcel parcel) {
        // Reads series before number, mirroring writeToParcel, and swapping either side would
        // exchange the two values.
        series = parcel.readString();
        number = parcel.readString();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also stores null, so a missing series or number comes back as null.
        dest.writeString(series);
        dest.writeString(number);
    }
    
    public static final Creator<DocumentMask> CREATOR = new Creator<DocumentMask>() {
        @Override
        public DocumentMask createFromParcel(Parcel in) {
            return new DocumentMask(in);
        }
        
        @Override
        public DocumentMask[] newArray(int size) {
            return new DocumentMask[size];
        }
    };
    
}
