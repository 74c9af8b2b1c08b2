/*
 * Holds the details of an identity document: series, number, issue date, note, date of birth and
 * division code as strings, plus an Integer type. Gson maps each field by its @SerializedName key,
 * and both Delivery and Insurance carry an instance of it. For parceling, writeToParcel writes
 * type first and then the strings, which is not the declaration order. The CREATOR reads back in
 * exactly that written order, so the two methods, not the field list, define the layout.
 */
package ru.qualalio.android.data.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class IdentityCard implements Serializable, Parcelable {

    /**
     * Static setters that the CREATOR uses to fill a fresh card; each assigns its argument
     * directly, including null.
     */
    public static void setSeries2(IdentityCard instance, String series) {
        instance.series = series;
    }

    public static void setNumber2(IdentityCard instance, String number) {
        instance.number = number;
    }

    public static void setDate2(IdentityCard instance, String date) {
        instance.date = date;
    }

    public static void setNote2(IdentityCard instance, String note) {
        instance.note = note;
    }

    public static void setDateOfBirth2(IdentityCard instance, String dateOfBirth) {
        instance.dateOfBirth = dateOfBirth;
    }

    public static void setDivisionCode2(IdentityCard instance, String divisionCode) {
        instance.divisionCode = divisionCode;
    }

    public static void setType4(IdentityCard instance, Integer type) {
        instance.type = type;
    }

    /**
     * Fixed stream version for Java serialization; Delivery and Insurance serialize this card
     * along with themselves, so changing it also makes their saved streams unreadable.
     */
    private static final long serialVersionUID = 2853720722246632707L;

    @SerializedName("series")
    private String series;


    @SerializedName("number")
    private String number;


    /**
     * Dates stay as the raw strings received; nothing here parses them or checks their format, so
     * any text, empty or null, is accepted.
     */
    @SerializedName("date")
    private String date;


    @SerializedName("note")
    private String note;


    @SerializedName("dateOfBirth")
    private String dateOfBirth;


    @SerializedName("divisionCode")
    private String divisionCode;


    @SerializedName("type")
    private Integer type;


    public String getSeries() {
        return series;
    }


    public void setSeries(String series) {
        this.series = series;
    }

    public String getNumber() {
        return number;
    }


    public void setNumber(String number) {
        this.number = number;
    }

    public String getDate() {
        return date;
    }


    public void setDate(String date) {
        this.date = date;
    }

    public String getNote() {
        return note;
    }


    public void setNote(String note) {
        this.note = note;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }


    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getDivisionCode() {
        return divisionCode;
    }


    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }

    public Integer getType() {
        return type;
    }


    public void setType(Integer type) {
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * type goes first even though it is declared last; createFromParcel reads it first as well, so
     * moving it in only one method hands every field a value from a different slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(type);
        dest.writeValue(series);
        dest.writeValue(number);
        dest.writeValue(date);
        dest.writeValue(note);
        dest.writeValue(dateOfBirth);
        dest.writeValue(divisionCode);
    }

    public final static Parcelable.Creator<IdentityCard> CREATOR = new Creator<IdentityCard>() {
        @Override
        public IdentityCard createFromParcel(Parcel in) {
            IdentityCard instance = new IdentityCard();
            // The first slot holds type, so it is cast to Integer; readValue settles the boxed
            // type from the stored tag, and the loader is not needed for Integer or String.
            IdentityCard.setType4(instance, ((Integer) in.readValue((Long.class.getClassLoader()))));
            IdentityCard.setSeries2(instance, (String) in.readValue((String.class.getClassLoader())));
            IdentityCard.setNumber2(instance, (String) in.readValue((String.class.getClassLoader())));
            IdentityCard.setDate2(instance, (String) in.readValue((String.class.getClassLoader())));
            IdentityCard.setNote2(instance, (String) in.readValue((String.class.getClassLoader())));
            IdentityCard.setDateOfBirth2(instance, (String) in.readValue((String.class.getClassLoader())));
            IdentityCard.setDivisionCode2(instance, (String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        @Override
        public IdentityCard[] newArray(int size) {
            return (new IdentityCard[size]);
        }

    };

}
