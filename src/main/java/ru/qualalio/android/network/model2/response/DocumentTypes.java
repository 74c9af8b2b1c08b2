/*
 * Describes one document type with its optional series and number mask. Jackson maps it through
 * the Lombok accessors, and it passes between Android components as a Parcelable that nests the
 * DocumentMask parcel.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentTypes implements Parcelable {
    
    private String guid;
    private String name;
    private boolean isActive;
    private DocumentMask mask;
    private boolean isIdentityCard;
    
    public DocumentTypes() {
        
    }
    
    public DocumentTypes(Parcel parcel) {
        guid = parcel.readString();
        name = parcel.readString();
        // Booleans travel as single bytes, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        isActive = parcel.readByte() != 0;
        // The DocumentMask class loader lets the nested CREATOR be found, and a mask written as
        // null reads back as null.
        mask = parcel.readParcelable(DocumentMask.class.getClassLoader());
        isIdentityCard = parcel.readByte() != 0;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guid);
        dest.writeString(name);
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeParcelable(mask, flags);
        // The identity-card flag goes last, after the nested mask, so the reader must take it only
        // after readParcelable has consumed the mask.
        dest.writeByte((byte) (isIdentityCard ? 1 : 0));
    }
    
    public static final Creator<DocumentTypes> CREATOR = new Creator<DocumentTypes>() {
        @Override
        public DocumentTypes createFromParcel(Parcel in) {
            return new DocumentTypes(in);
        }
        
        @Override
        public DocumentTypes[] newArray(int size) {
            return new DocumentTypes[size];
        }
    };
}
