/*
 * Holds one payment record from a cargo payment response. Jackson builds it from the annotated
 * keys, or fromJson builds it through Gson, and it moves between Android components as a
 * Parcelable. Its five fields are written to and read from a Parcel in one fixed order. Getters
 * expose every field, and amount is also public.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.Gson;

import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CreateCargoPayments implements Parcelable {
    
    @JsonProperty("UID")
    private String UID;
    
    @JsonProperty("status")
    private String status;
    
    @JsonProperty("rrn")
    private String rrn;
    
    @JsonProperty("amount")
    public Money amount;
    
    @JsonProperty("confirmation")
    private YAKASSAConfirmation confirmation;
    
    public CreateCargoPayments() {
        
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in the order UID, status, rrn, amount, confirmation, and the Parcel
        // constructor must read them back in exactly this order or values land in the wrong
        // fields.
        dest.writeString(this.UID);
        dest.writeString(this.status);
        dest.writeString(this.rrn);
        dest.writeSerializable(this.amount);
        dest.writeParcelable(this.confirmation, flags);
    }

    public CreateCargoPayments(Parcel in) {
        this.UID = in.readString();
        this.status = in.readString();
        this.rrn = in.readString();
        // The cast holds because writeToParcel stored amount with writeSerializable, which only
        // accepts a Serializable Money.
        this.amount = (Money) in.readSerializable();
        this.confirmation = in.readParcelable(YAKASSAConfirmation.class.getClassLoader());
    }
    
    public static final Creator<CreateCargoPayments> CREATOR = new Creator<CreateCargoPayments>() {
        public CreateCargoPayments createFromParcel(Parcel source) {
            return new CreateCargoPayments(source);
        }
        
        public CreateCargoPayments[] newArray(int size) {
            return new CreateCargoPayments[size];
        }
    };
    
    public static CreateCargoPayments fromJson(JSONObject json) {
        Gson gson = new Gson();
        // Gson ignores the Jackson annotations and maps by field name, which here equals each JSON
        // key, so the JSONObject is turned back into a string and parsed again.
        return gson.fromJson(json.toString(), CreateCargoPayments.class);
    }

    public Money getAmount() {
        return amount;
    }

    public YAKASSAConfirmation getConfirmation() {
        return confirmation;
    }

    public String getRrn() {
        return rrn;
    }

    public String getStatus() {
        return status;
    }

    public String getUID() {
        return UID;
    }

}
