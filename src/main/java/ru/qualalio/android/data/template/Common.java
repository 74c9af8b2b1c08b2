/*
 * Holds the general attributes of one application as nullable boxed fields: cargo weight, volume
 * and dimensions, handling flags, barcodes and registration details. Gson maps each field to the
 * JSON key named in its @SerializedName, and Java serialization relies on the fixed
 * serialVersionUID. Android parceling writes every field with Parcel.writeValue in one fixed
 * order, and the CREATOR reads them back in that same order into a new instance through the static
 * setters. So writeToParcel and createFromParcel must be changed together. Inserting, dropping or
 * reordering a field in only one of them gives every later field the wrong value or fails a cast.
 */
package ru.qualalio.android.data.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Common implements Serializable, Parcelable {

    /**
     * Static setters, one per field, that assign straight into the given instance; the CREATOR
     * below uses them to fill a fresh object read from a Parcel. They do the same work as the
     * instance setters, with no checks, so a null argument is stored as is.
     */
    public static void setType2(Common instance, Integer type) {
        instance.type = type;
    }

    public static void setApplicationDate2(Common instance, String applicationDate) {
        instance.applicationDate = applicationDate;
    }

    public static void setDescription2(Common instance, String description) {
        instance.description = description;
    }

    public static void setWeight2(Common instance, Double weight) {
        instance.weight = weight;
    }

    public static void setVolume2(Common instance, Double volume) {
        instance.volume = volume;
    }

    public static void setPositionsCount2(Common instance, Integer positionsCount) {
        instance.positionsCount = positionsCount;
    }

    public static void setWidth2(Common instance, Double width) {
        instance.width = width;
    }

    public static void setLength2(Common instance, Double length) {
        instance.length = length;
    }

    public static void setHeight2(Common instance, Double height) {
        instance.height = height;
    }

    public static void setIsGlass2(Common instance, Boolean isGlass) {
        instance.isGlass = isGlass;
    }

    public static void setIsFragile2(Common instance, Boolean isFragile) {
        instance.isFragile = isFragile;
    }

    public static void setIsLiquid2(Common instance, Boolean isLiquid) {
        instance.isLiquid = isLiquid;
    }

    public static void setIsOtherType2(Common instance, Boolean isOtherType) {
        instance.isOtherType = isOtherType;
    }

    public static void setIsOtherTypeDescription2(Common instance, String isOtherTypeDescription) {
        instance.isOtherTypeDescription = isOtherTypeDescription;
    }

    public static void setIsOpenCar2(Common instance, Boolean isOpenCar) {
        instance.isOpenCar = isOpenCar;
    }

    public static void setIsSideLoad2(Common instance, Boolean isSideLoad) {
        instance.isSideLoad = isSideLoad;
    }

    public static void setIsSpecialEquipment2(Common instance, Boolean isSpecialEquipment) {
        instance.isSpecialEquipment = isSpecialEquipment;
    }

    public static void setIsUncovered2(Common instance, Boolean isUncovered) {
        instance.isUncovered = isUncovered;
    }

    public static void setIsDayByDay2(Common instance, Boolean isDayByDay) {
        instance.isDayByDay = isDayByDay;
    }

    public static void setWhoRegisterApplication2(Common instance, Integer whoRegisterApplication) {
        instance.whoRegisterApplication = whoRegisterApplication;
    }

    public static void setResponsiblePerson2(Common instance, String responsiblePerson) {
        instance.responsiblePerson = responsiblePerson;
    }

    public static void setTypeClientBarcode2(Common instance, String typeClientBarcode) {
        instance.typeClientBarcode = typeClientBarcode;
    }

    public static void setClientPositionsBarcode2(Common instance, String clientPositionsBarcode) {
        instance.clientPositionsBarcode = clientPositionsBarcode;
    }

    public static void setCurrentUser2(Common instance, String currentUser) {
        instance.currentUser = currentUser;
    }

    /**
     * Last of the static setters; the CREATOR calls it after all the others because minSize is the
     * final value writeToParcel writes.
     */
    public static void setMinSize2(Common instance, Double minSize) {
        instance.minSize = minSize;
    }


    /**
     * Fixed stream version for Java serialization: ObjectInputStream rejects data written under a
     * different value with InvalidClassException, so changing this number makes previously
     * serialized objects unreadable.
     */
    private static final long serialVersionUID = -8990173892307941589L;

    @SerializedName("type")
    private Integer type;


    @SerializedName("applicationDate")
    private String applicationDate;


    @SerializedName("description")
    private String description;


    /**
     * Numbers are boxed Double and Integer rather than primitives, so an absent or JSON null value
     * stays null instead of turning into 0; callers that unbox them must check for null first.
     */
    @SerializedName("weight")
    private Double weight;


    @SerializedName("volume")
    private Double volume;


    @SerializedName("positionsCount")
    private Integer positionsCount;


    @SerializedName("width")
    private Double width;


    @SerializedName("length")
    private Double length;


    @SerializedName("height")
    private Double height;


    /**
     * Handling flags are boxed Boolean with three states: true, false and null for not set. Using
     * a null flag directly in an if condition unboxes it and throws NullPointerException.
     */
    @SerializedName("isGlass")
    private Boolean isGlass;


    @SerializedName("isFragile")
    private Boolean isFragile;


    @SerializedName("isLiquid")
    private Boolean isLiquid;


    @SerializedName("isOtherType")
    private Boolean isOtherType;


    /**
     * Free text that goes with isOtherType; nothing in this class ties the two together, so either
     * can be set or left null without the other.
     */
    @SerializedName("isOtherTypeDescription")
    private String isOtherTypeDescription;


    @SerializedName("isOpenCar")
    private Boolean isOpenCar;


    @SerializedName("isSideLoad")
    private Boolean isSideLoad;


    @SerializedName("isSpecialEquipment")
    private Boolean isSpecialEquipment;


    @SerializedName("isUncovered")
    private Boolean isUncovered;


    @SerializedName("isDayByDay")
    private Boolean isDayByDay;


    @SerializedName("whoRegisterApplication")
    private Integer whoRegisterApplication;


    @SerializedName("responsiblePerson")
    private String responsiblePerson;


    @SerializedName("typeClientBarcode")
    private String typeClientBarcode;


    @SerializedName("clientPositionsBarcode")
    private String clientPositionsBarcode;

    /**
     * Unlike every other key here, this one and MinSize start with a capital letter. Gson matches
     * keys case-sensitively, so JSON carrying currentUser or minSize in lower case would leave
     * these fields null.
     */
    @SerializedName("CurrentUser")
    private String currentUser;

    @SerializedName("MinSize")
    private Double minSize;


    /**
     * Plain accessors: each getter returns the stored reference, which may be null, and each
     * setter overwrites it without validation.
     */
    public Integer getType() {
        return type;
    }


    public void setType(Integer type) {
        this.type = type;
    }

    public String getApplicationDate() {
        return applicationDate;
    }


    public void setApplicationDate(String applicationDate) {
        this.applicationDate = applicationDate;
    }

    public String getDescription() {
        return description;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public Double getWeight() {
        return weight;
    }


    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getVolume() {
        return volume;
    }


    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Integer getPositionsCount() {
        return positionsCount;
    }


    public void setPositionsCount(Integer positionsCount) {
        this.positionsCount = positionsCount;
    }

    public Double getWidth() {
        return width;
    }


    public void setWidth(Double width) {
        this.width = width;
    }

    public Double getLength() {
        return length;
    }


    public void setLength(Double length) {
        this.length = length;
    }

    public Double getHeight() {
        return height;
    }


    public void setHeight(Double height) {
        this.height = height;
    }

    public Boolean getIsGlass() {
        return isGlass;
    }


    public void setIsGlass(Boolean isGlass) {
        this.isGlass = isGlass;
    }

    public Boolean getIsFragile() {
        return isFragile;
    }


    public void setIsFragile(Boolean isFragile) {
        this.isFragile = isFragile;
    }

    public Boolean getIsLiquid() {
        return isLiquid;
    }


    public void setIsLiquid(Boolean isLiquid) {
        this.isLiquid = isLiquid;
    }

    public Boolean getIsOtherType() {
        return isOtherType;
    }


    public void setIsOtherType(Boolean isOtherType) {
        this.isOtherType = isOtherType;
    }

    public String getIsOtherTypeDescription() {
        return isOtherTypeDescription;
    }


    public void setIsOtherTypeDescription(String isOtherTypeDescription) {
        this.isOtherTypeDescription = isOtherTypeDescription;
    }

    public Boolean getIsOpenCar() {
        return isOpenCar;
    }


    public void setIsOpenCar(Boolean isOpenCar) {
        this.isOpenCar = isOpenCar;
    }

    public Boolean getIsSideLoad() {
        return isSideLoad;
    }


    public void setIsSideLoad(Boolean isSideLoad) {
        this.isSideLoad = isSideLoad;
    }

    public Boolean getIsSpecialEquipment() {
        return isSpecialEquipment;
    }


    public void setIsSpecialEquipment(Boolean isSpecialEquipment) {
        this.isSpecialEquipment = isSpecialEquipment;
    }

    public Boolean getIsUncovered() {
        return isUncovered;
    }


    public void setIsUncovered(Boolean isUncovered) {
        this.isUncovered = isUncovered;
    }

    public Boolean getIsDayByDay() {
        return isDayByDay;
    }


    public void setIsDayByDay(Boolean isDayByDay) {
        this.isDayByDay = isDayByDay;
    }

    public Integer getWhoRegisterApplication() {
        return whoRegisterApplication;
    }


    public void setWhoRegisterApplication(Integer whoRegisterApplication) {
        this.whoRegisterApplication = whoRegisterApplication;
    }

    public String getResponsiblePerson() {
        return responsiblePerson;
    }


    public void setResponsiblePerson(String responsiblePerson) {
        this.responsiblePerson = responsiblePerson;
    }

    public String getTypeClientBarcode() {
        return typeClientBarcode;
    }


    public void setTypeClientBarcode(String typeClientBarcode) {
        this.typeClientBarcode = typeClientBarcode;
    }

    public String getClientPositionsBarcode() {
        return clientPositionsBarcode;
    }


    public void setClientPositionsBarcode(String clientPositionsBarcode) {
        this.clientPositionsBarcode = clientPositionsBarcode;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(String currentUser) {
        this.currentUser = currentUser;
    }

    public Double getMinSize() {
        return minSize;
    }

    public void setMinSize(Double minSize) {
        this.minSize = minSize;
    }

    /**
     * Zero tells Android the parcel holds no file descriptors, which fits because every field is a
     * boxed number, a Boolean or a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. writeValue stores a type tag before each value and accepts
     * null, so unset fields come back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of these calls is the parcel layout itself; createFromParcel reads
        // positionally, with no field names, so it depends on exactly this order.
        dest.writeValue(type);
        dest.writeValue(applicationDate);
        dest.writeValue(description);
        dest.writeValue(weight);
        dest.writeValue(volume);
        dest.writeValue(positionsCount);
        dest.writeValue(width);
        dest.writeValue(length);
        dest.writeValue(height);
        dest.writeValue(isGlass);
        dest.writeValue(isFragile);
        dest.writeValue(isLiquid);
        dest.writeValue(isOtherType);
        dest.writeValue(isOtherTypeDescription);
        dest.writeValue(isOpenCar);
        dest.writeValue(isSideLoad);
        dest.writeValue(isSpecialEquipment);
        dest.writeValue(isUncovered);
        dest.writeValue(isDayByDay);
        dest.writeValue(whoRegisterApplication);
        dest.writeValue(responsiblePerson);
        dest.writeValue(typeClientBarcode);
        dest.writeValue(clientPositionsBarcode);
        // currentUser and minSize are written last; a field added after them must also be read
        // last in createFromParcel.
        dest.writeValue(currentUser);
        dest.writeValue(minSize);
    }

    /**
     * Android looks up this field by the exact name CREATOR through reflection when unparceling,
     * so it has to stay public, static and named as it is.
     */
    public final static Parcelable.Creator<Common> CREATOR = new Creator<Common>() {
        @Override
        public Common createFromParcel(Parcel in) {
            // Begins from the implicit no-argument constructor, so each field is null until its
            // matching read below sets it.
            Common instance = new Common();
            // readValue decides the value's type from the tag that writeValue stored; the class
            // loader argument only matters for types loaded by name, so for Integer, String,
            // Double and Boolean the tag alone sets the result and the cast just confirms it.
            // Example: a type of 3 written first comes back here as Integer 3.
            Common.setType2(instance, ((Integer) in.readValue((Long.class.getClassLoader()))));
            Common.setApplicationDate2(instance, ((String) in.readValue((String.class.getClassLoader()))));
            Common.setDescription2(instance, ((String) in.readValue((String.class.getClassLoader()))));
            Common.setWeight2(instance, ((Double) in.readValue((Double.class.getClassLoader()))));
            Common.setVolume2(instance, ((Double) in.readValue((Double.class.getClassLoader()))));
            // positionsCount is the sixth value written, right after volume, so it must be the
            // sixth value read.
            Common.setPositionsCount2(instance, ((Integer) in.readValue((Long.class.getClassLoader()))));
            Common.setWidth2(instance, ((Double) in.readValue((Double.class.getClassLoader()))));
            Common.setLength2(instance, ((Double) in.readValue((Double.class.getClassLoader()))));
            Common.setHeight2(instance, ((Double) in.readValue((Double.class.getClassLoader()))));
            Common.setIsGlass2(instance, ((Boolean) in.readValue((Boolean.class.getClassLoader()))));
            Common.setIsFragile2(instance, ((Boolean) in.readValue((Boolean.class.getClassLoader()))));
            Common.setIsLiquid2(instance, ((Boolean) in.readValue((Boolean.class.getClassLoader()))));
            Common.setIsOtherType2(instance, ((Boolean) in.readValue((Boolean.class.getClassLoader()))));
            Common.setIsOtherTypeDescription2(instance, ((String) in.readValue((String.class.getClassLoader()))));
            Common.setIsOpenCar2(instance, ((Boolean) in.readValue((Boolean.class.getClassLoader()))));
            Common.setIsSideLoad2(instance, ((Boolean) in.readValue((Boolean.class.getClassLoader()))));
            Common.setIsSpecialEquipment2(instance, ((Boolean) in.readValue((Boolean.class.getClassLoader()))));
            Common.setIsUncovered2(instance, ((Boolean) in.readValue((Boolean.class.getClassLoader()))));
            Common.setIsDayByDay2(instance, ((Boolean) in.readValue((Boolean.class.getClassLoader()))));
            // Read back as an Integer like type and positionsCount; a value written under another
            // type in this slot would fail the cast with ClassCastException.
            Common.setWhoRegisterApplication2(instance, ((Integer) in.readValue((Long.class.getClassLoader()))));
            Common.setResponsiblePerson2(instance, ((String) in.readValue((String.class.getClassLoader()))));
            Common.setTypeClientBarcode2(instance, ((String) in.readValue((String.class.getClassLoader()))));
            Common.setClientPositionsBarcode2(instance, ((String) in.readValue((String.class.getClassLoader()))));
            Common.setCurrentUser2(instance, ((String) in.readValue((String.class.getClassLoader()))));
            // Final read, matching the final writeValue. After it the parcel position sits just
            // past this object's data, which matters when this object is nested inside a larger
            // parcel.
            Common.setMinSize2(instance, ((Double) in.readValue((Double.class.getClassLoader()))));
            return instance;
        }

        // Called by the framework to make a typed array when arrays of this class are unparceled;
        // every element starts as null.
        @Override
        public Common[] newArray(int size) {
            return (new Common[size]);
        }

    };

}
