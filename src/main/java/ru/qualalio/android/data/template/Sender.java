/*
 * Describes the sending side: contact strings, office and stock addresses with comments, work and
 * lunch hours, cargo document number, an authority flag and an IdentityCard. Gson sets each field
 * from the JSON key in its @SerializedName, and the object moves between components as a Parcel or
 * through Java serialization. writeToParcel and Sender(Parcel) must agree on order and method per
 * field. Strings use writeString/readString, isAuthorityNeeded uses writeValue/readValue, and
 * identityCard uses writeParcelable/readParcelable. CREATOR just calls the Parcel constructor.
 */
package ru.qualalio.android.data.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Sender implements Serializable, Parcelable {

    /**
     * Altering this value makes Sender data serialized under the old one fail to load.
     */
    private static final long serialVersionUID = -8067394952265852570L;

    /**
     * Explicit because the Parcel constructor below would otherwise leave no no-argument
     * constructor.
     */
    public Sender() {
    }

    @SerializedName("inn")
    private String inn;

    @SerializedName("city")
    private String city;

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
     * Address and comment fields are free text kept exactly as received.
     */
    @SerializedName("addressOffice")
    private String addressOffice;

    @SerializedName("addressOfficeComment")
    private String addressOfficeComment;

    @SerializedName("addressStock")
    private String addressStock;

    @SerializedName("addressStockComment")
    private String addressStockComment;

    /**
     * Work and lunch times are plain strings; this class does no time parsing or range checks.
     */
    @SerializedName("workTimeFrom")
    private String workTimeFrom;

    @SerializedName("workTimeTo")
    private String workTimeTo;

    @SerializedName("lunchBreakFrom")
    private String lunchBreakFrom;

    @SerializedName("lunchBreakTo")
    private String lunchBreakTo;

    @SerializedName("cargoDocumentNumber")
    private String cargoDocumentNumber;

    /**
     * Only readable here; set from JSON by Gson or from a Parcel.
     */
    @SerializedName("bitrixId")
    private String bitrixId;

    /**
     * Boxed Boolean so a missing value remains null, distinct from false.
     */
    @SerializedName("isAuthorityNeeded")
    private Boolean isAuthorityNeeded;

    @SerializedName("identityCard")
    private IdentityCard identityCard;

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
     * @return The addressOffice
     */
    public String getAddressOffice() {
        return addressOffice;
    }

    /**
     * @param addressOffice The addressOffice
     */
    public void setAddressOffice(String addressOffice) {
        this.addressOffice = addressOffice;
    }

    /**
     * @return The addressOfficeComment
     */
    public String getAddressOfficeComment() {
        return addressOfficeComment;
    }

    /**
     * @param addressOfficeComment The addressOfficeComment
     */
    public void setAddressOfficeComment(String addressOfficeComment) {
        this.addressOfficeComment = addressOfficeComment;
    }

    /**
     * @return The addressStock
     */
    public String getAddressStock() {
        return addressStock;
    }

    /**
     * @param addressStock The addressStock
     */
    public void setAddressStock(String addressStock) {
        this.addressStock = addressStock;
    }

    /**
     * @return The addressStockComment
     */
    public String getAddressStockComment() {
        return addressStockComment;
    }

    /**
     * @param addressStockComment The addressStockComment
     */
    public void setAddressStockComment(String addressStockComment) {
        this.addressStockComment = addressStockComment;
    }

    /**
     * @return The workTimeFrom
     */
    public String getWorkTimeFrom() {
        return workTimeFrom;
    }

    /**
     * @param workTimeFrom The workTimeFrom
     */
    public void setWorkTimeFrom(String workTimeFrom) {
        this.workTimeFrom = workTimeFrom;
    }

    /**
     * @return The workTimeTo
     */
    public String getWorkTimeTo() {
        return workTimeTo;
    }

    /**
     * @param workTimeTo The workTimeTo
     */
    public void setWorkTimeTo(String workTimeTo) {
        this.workTimeTo = workTimeTo;
    }

    /**
     * @return The lunchBreakFrom
     */
    public String getLunchBreakFrom() {
        return lunchBreakFrom;
    }

    /**
     * @param lunchBreakFrom The lunchBreakFrom
     */
    public void setLunchBreakFrom(String lunchBreakFrom) {
        this.lunchBreakFrom = lunchBreakFrom;
    }

    /**
     * @return The lunchBreakTo
     */
    public String getLunchBreakTo() {
        return lunchBreakTo;
    }

    /**
     * @param lunchBreakTo The lunchBreakTo
     */
    public void setLunchBreakTo(String lunchBreakTo) {
        this.lunchBreakTo = lunchBreakTo;
    }

    /**
     * @return The cargoDocumentNumber
     */
    public String getCargoDocumentNumber() {
        return cargoDocumentNumber;
    }

    /**
     * @param cargoDocumentNumber The cargoDocumentNumber
     */
    public void setCargoDocumentNumber(String cargoDocumentNumber) {
        this.cargoDocumentNumber = cargoDocumentNumber;
    }

    public String getBitrixId() {
        return bitrixId;
    }

    /**
     * May return null when the flag was never supplied.
     */
    public Boolean getIsAuthorityNeeded() {
        return isAuthorityNeeded;
    }

    public void setIsAuthorityNeeded(Boolean isAuthorityNeeded) {
        this.isAuthorityNeeded = isAuthorityNeeded;
    }

    public IdentityCard getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(IdentityCard identityCard) {
        this.identityCard = identityCard;
    }

    /**
     * Emits 19 values, bitrixId then isAuthorityNeeded then identityCard last, and Sender(Parcel)
     * reads the same sequence. writeString slots carry no type tag, so adding, removing or
     * reordering a line here without the same change there misaligns every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.inn);
        dest.writeString(this.city);
        dest.writeString(this.title);
        dest.writeString(this.person);
        dest.writeString(this.phone);
        dest.writeString(this.phoneAdditional);
        dest.writeString(this.email);
        dest.writeString(this.addressOffice);
        dest.writeString(this.addressOfficeComment);
        dest.writeString(this.addressStock);
        dest.writeString(this.addressStockComment);
        dest.writeString(this.workTimeFrom);
        dest.writeString(this.workTimeTo);
        dest.writeString(this.lunchBreakFrom);
        dest.writeString(this.lunchBreakTo);
        dest.writeString(this.cargoDocumentNumber);
        dest.writeString(this.bitrixId);
        // writeValue keeps null, which a primitive boolean write could not.
        dest.writeValue(this.isAuthorityNeeded);
        // Writes IdentityCard's class name and contents, or a null marker when it is null.
        dest.writeParcelable(this.identityCard, flags);
    }

    /**
     * Reads the 19 slots in write order; any string written as null comes back as null.
     */
    public Sender(Parcel in) {
        this.inn = in.readString();
        this.city = in.readString();
        this.title = in.readString();
        this.person = in.readString();
        this.phone = in.readString();
        this.phoneAdditional = in.readString();
        this.email = in.readString();
        this.addressOffice = in.readString();
        this.addressOfficeComment = in.readString();
        this.addressStock = in.readString();
        this.addressStockComment = in.readString();
        this.workTimeFrom = in.readString();
        this.workTimeTo = in.readString();
        this.lunchBreakFrom = in.readString();
        this.lunchBreakTo = in.readString();
        this.cargoDocumentNumber = in.readString();
        this.bitrixId = in.readString();
        // readValue returns Object, hence the cast; a non-Boolean here throws ClassCastException.
        this.isAuthorityNeeded = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Uses IdentityCard's class loader so its CREATOR can be found; yields null if null was
        // written.
        this.identityCard = in.readParcelable(IdentityCard.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero because nothing written is a file descriptor.
        return 0;
    }

    /**
     * Delegates to Sender(Parcel), keeping the read sequence in a single place.
     */
    public static final Creator<Sender> CREATOR = new Creator<Sender>() {
        @Override
        public Sender createFromParcel(Parcel source) {
            return new Sender(source);
        }

        @Override
        public Sender[] newArray(int size) {
            // Array of size null slots; a negative size throws NegativeArraySizeException.
            return new Sender[size];
        }
    };
}
