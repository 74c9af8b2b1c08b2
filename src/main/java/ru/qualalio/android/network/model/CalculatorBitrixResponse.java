/*
 * Holds a delivery cost calculation response that Gson fills from JSON and turns into numeric
 * prices. Most prices arrive as string lists, and each getter reads one entry by its 1-based
 * position, falling back to zero when the list is absent or too short. Three add-on prices arrive
 * as JSON objects, which MapToValueConverter reduces to a single BigDecimal while parsing. Error
 * texts are joined from their lists into one string.
 */
package ru.qualalio.android.network.model;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates the remaining accessors and a constructor for the final fields, but keeps each
 * getter written by hand below, so those getters decide what callers see for their fields.
 */
@Data
public class CalculatorBitrixResponse {

    @SerializedName("periods_days")
    private final String periodsDays;

    @SerializedName("ADD")
    private List<String> tariffs;

    /**
     * These three fields are JSON objects, not plain numbers, so the adapter picks one entry from
     * each during parsing.
     */
    @SerializedName("ADD_1")
    @JsonAdapter(MapToValueConverter.class)
    private BigDecimal plombPrice;

    @SerializedName("ADD_3")
    @JsonAdapter(MapToValueConverter.class)
    private BigDecimal insurancePrice;

    @SerializedName("ADD_4")
    @JsonAdapter(MapToValueConverter.class)
    private BigDecimal receiveNightPrice;

    @SerializedName("tenge_only")
    private boolean tengeOnly;

    @SerializedName("kurs_tenge")
    private final BigDecimal tengeRate;

    @SerializedName("auto_min")
    private final BigDecimal autoMinimalPrice;

    @SerializedName("auto")
    private final List<String> autoShipping;

    @SerializedName("alma_auto")
    private final List<String> almaAutoPrice;

    @SerializedName("alma_auto_min")
    private final BigDecimal almaAutoMinimalPrice;

    @SerializedName("autonegabarit")
    private final List<String> autoNegabaritPrice;

    @SerializedName("avia")
    private final List<String> aviaShipping;

    @SerializedName("error_auto")
    private final List<String> shippingError;

    @SerializedName("error_avia")
    private final List<String> shippingErrorAvia;

    @SerializedName("take")
    private final List<String> takeInfo;

    @SerializedName("deliver")
    private final List<String> deliverInfo;

    /**
     * Position counts from 1. For example, with ["a","b","150"] and position 3, the size check
     * passes and get(2) gives 150, while a two-entry list gives zero. A non-numeric entry makes
     * the BigDecimal constructor throw NumberFormatException.
     */
    private BigDecimal getPriceFromList(List<String> info, int position) {
        if (info != null && (info.size() >= position)) {
            return new BigDecimal(info.get(position - 1));
        }
        return BigDecimal.ZERO;
    }

    private BigDecimal getPriceFromList(List<String> info) {
        return getPriceFromList(info, 3);
    }

    // Same as getPriceFromList, but yields null when there is no price
    private BigDecimal getAviaPriceFromList(List<String> info, int position) {
        if (info != null && (info.size() >= position)) {
            return new BigDecimal(info.get(position - 1));
        }
        return null;
    }

    /**
     * Entries are joined with no separator. A missing list gives an empty string here, whereas
     * getError gives null in that case.
     */
    public String getAviaError() {
        StringBuilder builder = new StringBuilder();
        if (shippingErrorAvia != null) {
            for (String errorText : shippingErrorAvia) {
                builder.append(errorText);
            }
        }
        return builder.toString();
    }

    /**
     * The boxed Double lets callers tell a missing avia price (null) apart from a real price of
     * zero.
     */
    public Double getAviaShippingPrice() {
        BigDecimal aviaPrice = getAviaPriceFromList(aviaShipping, 3);
        return aviaPrice != null ? aviaPrice.doubleValue() : null;
    }

    public double getAlmaAutoPrice() {
        return getPriceFromList(almaAutoPrice).doubleValue();
    }

    public double getAutoNegabaritPrice() {
        return getPriceFromList(autoNegabaritPrice).doubleValue();
    }

    public double getAutoPrice() {
        return getPriceFromList(autoShipping).doubleValue();
    }

    public double getDefaultPackagePrice() {
        return getPriceFromList(tariffs).doubleValue();
    }

    public double getDeliverPrice() {
        return getPriceFromList(deliverInfo).doubleValue();
    }

    /**
     * Null means the response had no error list, while an empty list yields "". Callers can
     * therefore check for null to see whether the error list was absent.
     */
    public String getError() {
        StringBuilder builder = new StringBuilder();
        if (shippingError != null) {
            for (String errorText : shippingError) {
                builder.append(errorText);
            }
        } else {
            return null;
        }
        return builder.toString();
    }

    public BigDecimal getInsurancePrice() {
        if (insurancePrice == null)
            return BigDecimal.ZERO;
        else {
            return insurancePrice;
        }
    }

    /**
     * Reads the fifth entry of the same tariffs list whose third entry is the default package
     * price.
     */
    public double getNotDefaultPackagePrice() {
        return getPriceFromList(tariffs, 5).doubleValue();
    }

    public BigDecimal getPlombPrice() {
        if (plombPrice == null) {
            return BigDecimal.ZERO;
        } else {
            return plombPrice;
        }
    }

    /**
     * Unlike the plomb and insurance getters, this one converts to double, and it uses zero for a
     * missing value.
     */
    public double getReceiveNightPrice() {
        return receiveNightPrice == null ? BigDecimal.ZERO.doubleValue() : receiveNightPrice.doubleValue();
    }

    public double getTakePrice() {
        return getPriceFromList(takeInfo).doubleValue();
    }

    // Reads the price stored under the key "2" of a JSON object, other entries are only logged
    public static class MapToValueConverter extends TypeAdapter<BigDecimal> {

        /**
         * Only the value under "2" is kept. Entries after it are skipped, and every value up to it
         * is read with nextString. If the key is missing, zero is returned instead of null.
         */
        @Override
        public BigDecimal read(JsonReader in) throws IOException {

            // For {"1":"10","2":"25","3":"x"}, the entry "1 10" is logged, 25 is kept, and the
            // loop stops. The entry "3" is then consumed by the skipping loop.
            BigDecimal value = null;
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                String valueStr = in.nextString();
                if ("2".equals(name)) {
                    value = new BigDecimal(valueStr);
                    break;
                } else {
                    Log.d("GSON", "read: " + name + " " + valueStr);
                }
            }
            // Every remaining entry has to be consumed first, because endObject fails while unread
            // names are still in the object.
            while (in.hasNext()) {
                in.nextName();
                in.skipValue();
            }
            in.endObject();

            return value == null ? BigDecimal.ZERO : value;
        }

        @Override
        public void write(JsonWriter out, BigDecimal value) throws IOException {
        }
    }
}
