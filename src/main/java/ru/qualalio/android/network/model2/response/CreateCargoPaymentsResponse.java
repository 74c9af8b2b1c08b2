/*
 * Wraps the single payment object of a cargo payment response. Jackson fills it through the
 * payment key, or fromJson fills it through Gson. It travels between Android components as a
 * Parcelable that nests the payment's own parcel form.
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
public class CreateCargoPaymentsResponse implements Parcelable {
    
    /** Класс оплаты */
    @JsonProperty("payment")
    private CreateCargoPayments payment;
    
    public CreateCargoPaymentsResponse() {
        
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested payment is written together with its class name so it can be rebuilt through
        // its own CREATOR, and a null payment reads back as null.
        dest.writeParcelable(this.payment, flags);
    }

    public CreateCargoPaymentsResponse(Parcel in) {
        this.payment = in.readParcelable(CargoPayments.class.getClassLoader());
    }
    
    public static final Creator<CreateCargoPaymentsResponse> CREATOR = new Creator<CreateCargoPaymentsResponse>() {
        public CreateCargoPaymentsResponse createFromParcel(Parcel source) {
            return new CreateCargoPaymentsResponse(source);
        }
        
        public CreateCargoPaymentsResponse[] newArray(int size) {
            return new CreateCargoPaymentsResponse[size];
        }
    };
    
    public static CreateCargoPaymentsResponse fromJson(JSONObject json) {
        Gson gson = new Gson();
        // Gson maps the JSON key payment straight onto the field of the same name.
        return gson.fromJson(json.toString(), CreateCargoPaymentsResponse.class);
    }
    
    /**
     * Returns the nested payment under the name getCargoPayments rather than getPayment.
     */
    public CreateCargoPayments getCargoPayments() {
        return payment;
    }

}
