/*
 * Describes the receiving side: contact strings, warehouse, city delivery flag with address, cash
 * on delivery with sum, actual cost and an IdentityCard. Gson fills it from the JSON keys in each
 * @SerializedName, and it can travel as a Parcel or through Java serialization. writeToParcel and
 * the Receiver(Parcel) constructor form one pair that must agree on field order and on the Parcel
 * method used per field. Strings use writeString/readString, boxed Boolean and Double use
 * writeValue/readValue, and identityCard uses writeParcelable/readParcelable. CREATOR simply
 * delegates to that constructor.
 */
package ru.qualalio.android.data.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Receiver implements Serializable, Parcelable {

    /**
     * Changing this value breaks deserialization of Receiver data serialized under the old one.
     */
    private static final long serialVersionUID = 4712041301502321854L;

    /**
     * Keeps a no-argument constructor available, since declaring Receiver(Parcel) removes the
     * implicit one.
     */
    public Receiver() {
    }

    @SerializedName("inn")
    private String inn;

    @SerializedName("city")
    private String city;

    @SerializedName("warehouseId")
    private String warehouseId;

    @SerializedName("title")
    private String title;

    @SerializedName("person")
    private String person;

    @SerializedName("phone")
    private String phone;

    @SerializedName("phoneAdditional")
    private String phoneAdditional;

    @SerializedName("email")
    private String email;

    /**
     * Boxed Boolean so it has three states: null when the JSON key is absent, true or false.
     */
    @SerializedName("isCityDeliveryNeeded")
    private Boolean isCityDeliveryNeeded;

    @SerializedName("isCityDeliveryNeededAddress")
    private String isCityDeliveryNeededAddress;

    @SerializedName("isCityDeliveryNeededAddressComment")
    private String isCityDeliveryNeededAddressComment;

    /**
     * Kept as the raw string from JSON; nothing in this class parses it.
     */
    @SerializedName("avisationDateTime")
    private String avisationDateTime;

    @SerializedName("cashOnDelivery")
    private Boolean cashOnDelivery;

    /**
     * Boxed Double so an unset sum stays null rather than 0.0.
     */
    @SerializedName("cashOnDeliverySum")
    private Double cashOnDeliverySum;

    @SerializedName("actualCost")
    private Double actualCost;

    /**
     * Stored as a String, not a Boolean, exactly as the JSON supplies it.
     */
    @SerializedName("includeTES")
    private String includeTES;

    @SerializedName("identityCard")
    private IdentityCard identityCard;

    /**
     * Only a getter exists here, so the value comes from Gson or from a Parcel.
     */
    @SerializedName("bitrixId")
    private String bitrixId;

    /**
     * @return The inn
     */
    public String getInn() {
        return inn;
    }

    /**
     * @param inn The inn
     */
    public void setInn(String inn) {
        this.inn = inn;
    }

    /**
     * @return The city
     */
    public String getCity() {
        return city;
    }

    /**
     * @param city The city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * @return The warehouseId
     */
    public String getWarehouseId() {
        return warehouseId;
    }

    /**
     * @param warehouseId The warehouseId
     */
    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The person
     */
    public String getPerson() {
        return person;
    }

    /**
     * @param person The person
     */
    public void setPerson(String person) {
        this.person = person;
    }

    /**
     * @return The phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @param phone The phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * @return The phoneAdditional
     */
    public String getPhoneAdditional() {
        return phoneAdditional;
    }

    /**
     * @param phoneAdditional The phoneAdditional
     */
    public void setPhoneAdditional(String phoneAdditional) {
        this.phoneAdditional = phoneAdditional;
    }

    /**
     * @return The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return The isCityDeliveryNeeded
     */
    public Boolean getIsCityDeliveryNeeded() {
        return isCityDeliveryNeeded;
    }

    /**
     * @param isCityDeliveryNeeded The isCityDeliveryNeeded
     */
    public void setIsCityDeliveryNeeded(Boolean isCityDeliveryNeeded) {
        this.isCityDeliveryNeeded = isCityDeliveryNeeded;
    }

    /**
     * @return The isCityDeliveryNeededAddress
     */
    public String getIsCityDeliveryNeededAddress() {
        return isCityDeliveryNeededAddress;
    }

    /**
     * @param isCityDeliveryNeededAddress The isCityDeliveryNeededAddress
     */
    public void setIsCityDeliveryNeededAddress(String isCityDeliveryNeededAddress) {
        this.isCityDeliveryNeededAddress = isCityDeliveryNeededAddress;
    }

    /**
     * @return The isCityDeliveryNeededAddressComment
     */
    public String getIsCityDeliveryNeededAddressComment() {
        return isCityDeliveryNeededAddressComment;
    }

    /**
     * @param isCityDeliveryNeededAddressComment The isCityDeliveryNeededAddressComment
     */
    public void setIsCityDeliveryNeededAddressComment(String isCityDeliveryNeededAddressComment) {
        this.isCityDeliveryNeededAddressComment = isCityDeliveryNeededAddressComment;
    }

    /**
     * @return The avisationDateTime
     */
    public String getAvisationDateTime() {
        return avisationDateTime;
    }

    /**
     * @param avisationDateTime The avisationDateTime
     */
    public void setAvisationDateTime(String avisationDateTime) {
        this.avisationDateTime = avisationDateTime;
    }

    /**
     * @return The cashOnDelivery
     */
    public Boolean getCashOnDelivery() {
        return cashOnDelivery;
    }

    /**
     * @param cashOnDelivery The cashOnDelivery
     */
    public void setCashOnDelivery(Boolean cashOnDelivery) {
        this.cashOnDelivery = cashOnDelivery;
    }

    /**
     * @return The cashOnDeliverySum
     */
    public Double getCashOnDeliverySum() {
        return cashOnDeliverySum;
    }

    /**
     * @param cashOnDeliverySum The cashOnDeliverySum
     */
    public void setCashOnDeliverySum(Double cashOnDeliverySum) {
        this.cashOnDeliverySum = cashOnDeliverySum;
    }

    /**
     * @return The actualCost
     */
    public Double getActualCost() {
        return actualCost;
    }

    /**
     * @param actualCost The actualCost
     */
    public void setActualCost(Double actualCost) {
        this.actualCost = actualCost;
    }

    public String getBitrixId() {
        return bitrixId;
    }

    public String getIncludeTES() {
        return includeTES;
    }

    public void setIncludeTES(String includeTES) {
        this.includeTES = includeTES;
    }

    public IdentityCard getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(IdentityCard identityCard) {
        this.identityCard = identityCard;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    /**
     * Writes 18 values, and Receiver(Parcel) must read them in this order with the matching
     * method. writeString stores no type tag, so reading one of those slots with readValue, or
     * skipping one, misaligns every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.inn);
        dest.writeString(this.city);
        dest.writeString(this.warehouseId);
        dest.writeString(this.title);
        dest.writeString(this.person);
        dest.writeString(this.phone);
        dest.writeString(this.phoneAdditional);
        dest.writeString(this.email);
        // writeValue rather than a primitive write so a null Boolean is kept as null; the same
        // holds for the two Double fields below.
        dest.writeValue(this.isCityDeliveryNeeded);
        dest.writeString(this.isCityDeliveryNeededAddress);
        dest.writeString(this.isCityDeliveryNeededAddressComment);
        dest.writeString(this.avisationDateTime);
        dest.writeValue(this.cashOnDelivery);
        dest.writeValue(this.cashOnDeliverySum);
        dest.writeValue(this.actualCost);
        dest.writeString(this.includeTES);
        // Writes the IdentityCard class name followed by its contents, or a null marker when
        // identityCard is null; flags are passed on to its own writeToParcel.
        dest.writeParcelable(this.identityCard, flags);
        dest.writeString(this.bitrixId);
    }

    /**
     * Rebuilds the object by mirroring writeToParcel slot for slot. Strings come back as null
     * where null was written, and boxed values come back as null from readValue.
     */
    public Receiver(Parcel in) {
        this.inn = in.readString();
        this.city = in.readString();
        this.warehouseId = in.readString();
        this.title = in.readString();
        this.person = in.readString();
        this.phone = in.readString();
        this.phoneAdditional = in.readString();
        this.email = in.readString();
        // Cast is needed because readValue returns Object; a non-Boolean in this slot throws
        // ClassCastException.
        this.isCityDeliveryNeeded = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isCityDeliveryNeededAddress = in.readString();
        this.isCityDeliveryNeededAddressComment = in.readString();
        this.avisationDateTime = in.readString();
        this.cashOnDelivery = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.cashOnDeliverySum = (Double) in.readValue(Double.class.getClassLoader());
        this.actualCost = (Double) in.readValue(Double.class.getClassLoader());
        this.includeTES = in.readString();
        // The class loader lets readParcelable find IdentityCard's CREATOR; a null marker yields
        // null.
        this.identityCard = in.readParcelable(IdentityCard.class.getClassLoader());
        this.bitrixId = in.readString();
    }

    /**
     * Delegates to Receiver(Parcel) so the read order lives in one place.
     */
    public static final Creator<Receiver> CREATOR = new Creator<Receiver>() {
        @Override
        public Receiver createFromParcel(Parcel source) {
            return new Receiver(source);
        }

        @Override
        public Receiver[] newArray(int size) {
            // Returns size null slots for the framework to fill.
            return new Receiver[size];
        }
    };
}
