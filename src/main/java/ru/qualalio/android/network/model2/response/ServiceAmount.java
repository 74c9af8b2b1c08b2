/*
 * Pairs a Service with its prices in several currencies and a checked flag, readable from JSON and
 * passable as a Parcelable. writeToParcel and the Parcel constructor handle service, amounts, the
 * flag, guid and parentGUID in the same order and must change together. Jackson omits null fields
 * when writing JSON.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import ru.qualalio.android.helper.CurrencyHelper;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ServiceAmount implements Parcelable, Serializable {
    @JsonProperty("guid")
    private String guid;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(service, flags);
        dest.writeTypedList(amounts);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(guid);
        dest.writeString(parentGUID);
    }

    public static final Creator<ServiceAmount> CREATOR = new Creator<ServiceAmount>() {
        @Override
        public ServiceAmount createFromParcel(Parcel source) {
            return new ServiceAmount(source);
        }

        @Override
        public ServiceAmount[] newArray(int size) {
            return new ServiceAmount[size];
        }
    };
    @JsonProperty("service")
    private Service service;
    @JsonProperty("amounts")
    public List<Money> amounts = new ArrayList<>();
    private boolean isChecked;

    public ServiceAmount(Parcel p) {
        // Service's class loader is passed so the nested Parcelable can be resolved while
        // unparcelling.
        this.service = p.readParcelable(Service.class.getClassLoader());
        this.amounts = p.createTypedArrayList(Money.CREATOR);
        this.isChecked = p.readByte() != 0;
        this.guid = p.readString();
        this.parentGUID = p.readString();

    }

    public ServiceAmount() {
    }

    /**
     * Parses with Gson rather than Jackson, so keys map by field name and the Jackson annotations
     * play no part on this path. A null jsonObject throws NullPointerException.
     */
    public static ServiceAmount fromJson(JSONObject jsonObject) {
        return new Gson().fromJson(jsonObject.toString(), ServiceAmount.class);
    }

    /**
     * Produces a blank Service and a single Money from Money.rubZero(). The amounts list is
     * immutable, so adding to it throws UnsupportedOperationException.
     */
    public static ServiceAmount createEmpty(){
        ServiceAmount serviceAmount = new ServiceAmount();
        serviceAmount.setAmounts(Collections.singletonList(Money.rubZero()));
        serviceAmount.setService(new Service());
        return serviceAmount;
    }

    public String parentGUID;



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Scans amounts in order and returns the price of the first entry whose currency equals the
     * currency's guid. It returns 0 when nothing matches or the list is empty. For example,
     * amounts in currencies A and B asked for B return B's price. A result of 0 cannot tell a
     * missing currency from a zero price.
     */
    public double getPriceFromCurency(CurrencyHelper.Currency currency) {
        for (Money amount:amounts
        ) {
            if (amount.getAmountCurrency().equals(currency.getGuid())) return amount.getPrice();
        }
        return 0;
    }

    public List<Money> getAmounts() {
        return amounts;
    }

    public void setAmounts(List<Money> amounts) {
        this.amounts = amounts;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getParentGUID() {
        return parentGUID;
    }

    public void setParentGUID(String parentGUID) {
        this.parentGUID = parentGUID;
    }


    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
