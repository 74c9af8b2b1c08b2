/*
 * Describes one cargo entry: dimensions, weight, volume, place count, a nomination name and code,
 * and packing flags. It can come from the all-argument constructor, the Builder, Gson JSON parsing
 * or an Android Parcel, and only the all-argument constructor derives volume up front, while
 * getVolume derives it later when volume is still null. Query methods classify the cargo as mixed,
 * oversized or needing seals from the stored values, and the F- and Formatted getters turn numbers
 * into display strings. Jackson's @JsonIgnore marks the derived getters and the filled flag.
 */
package ru.qualalio.android.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import com.google.gson.Gson;

import org.json.JSONObject;

import ru.qualalio.android.helper.NumberFormatter;

public class CargoDataModel implements Parcelable {

    /**
     * Android recreates instances through this factory; it delegates to the Parcel constructor,
     * which must read fields in the order writeToParcel writes them.
     */
    public static final Creator<CargoDataModel> CREATOR = new Creator<CargoDataModel>() {
        @Override
        public CargoDataModel createFromParcel(Parcel in) {
            return new CargoDataModel(in);
        }

        @Override
        public CargoDataModel[] newArray(int size) {
            return new CargoDataModel[size];
        }
    };
    /**
     * Dimensions and weight are boxed so null can mean not given; the limit checks below treat
     * null as never exceeding a limit.
     */
    private Double height;
    private Double length;
    private Double weight;
    private Double width;
    private Double volume;
    private int count;
    private String nominationCargo;
    private String nominationCargoCode;

    private boolean hardPackage = false; //Упакован в жесткую тару
    private boolean strapping = false; //Стреплен
    private boolean plomb = false; //Запломбирован
    private boolean insideTare = false; //Перемещается в удочках
    private boolean cartbox = false; //В коробке
    /**
     * When set, isOversizedCargo returns true whatever the dimensions are.
     */
    private boolean oversize = false;

    @JsonIgnore
    private boolean filled = false;

    public CargoDataModel() {
    }

    /**
     * Copies Builder values through the setters without deriving volume; a null volume is still
     * computed later by getVolume, but a stored 0 stays 0 there.
     */
    private CargoDataModel(Builder builder) {
        setWidth(builder.width);
        setHeight(builder.height);
        setLength(builder.length);
        setWeight(builder.weight);
        setVolume(builder.volume);
        setCount(builder.count);
        setNominationCargo(builder.nominationCargo);
        setNominationCargoCode(builder.nominationCargoCode);
        setHardPackage(builder.hardPackage);
        setStrapping(builder.strapping);
        setPlomb(builder.plomb);
        setCartbox(builder.cartbox);
        setInsideTare(builder.insideTare);
        setOversize(builder.oversize);
    }

    public CargoDataModel(Double width, Double height, Double length, Double weight, Double volume, String nominationCargo, String nominationCargoCode, int count, boolean strapping, boolean hardPackage, boolean plomb, boolean cartbox, boolean insideTare, boolean oversize) {
        this.width = width;
        this.height = height;
        this.length = length;
        this.weight = weight;
        this.volume = volume;
        this.nominationCargo = nominationCargo;
        this.nominationCargoCode = nominationCargoCode;
        this.count = count;
        this.strapping = strapping;
        this.hardPackage = hardPackage;
        this.plomb = plomb;
        this.insideTare = insideTare;
        this.cartbox = cartbox;
        this.oversize = oversize;

        // Fills volume from the three dimensions when it is missing or not positive, e.g. width
        // 1.2, height 0.8, length 0.5 give 0.48; if any dimension is null the given volume is kept
        // as is.
        if ((volume == null || volume <= 0) && width != null && height != null && length != null) {
            this.volume = width * height * length;
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, width first and filled last;
     * reordering either side shifts every later value. readValue gives back null for boxed values
     * written as null.
     */
    public CargoDataModel(Parcel in) {
        width = (Double) in.readValue(Double.class.getClassLoader());
        height = (Double) in.readValue(Double.class.getClassLoader());
        length = (Double) in.readValue(Double.class.getClassLoader());
        weight = (Double) in.readValue(Double.class.getClassLoader());
        volume = (Double) in.readValue(Double.class.getClassLoader());
        count = in.readInt();
        nominationCargo = in.readString();
        nominationCargoCode = in.readString();
        hardPackage = in.readByte() != 0;
        strapping = in.readByte() != 0;
        plomb = in.readByte() != 0;
        cartbox = in.readByte() != 0;
        insideTare = in.readByte() != 0;
        oversize = in.readByte() != 0;
        filled = in.readByte() != 0;
    }

    /**
     * Gson maps JSON keys onto fields by name; keys that are absent leave the defaults, null for
     * dimensions and false for flags.
     */
    public static CargoDataModel fromJson(final JSONObject jsonObject) {
        return new Gson().fromJson(jsonObject.toString(), CargoDataModel.class);
    }

    /**
     * With isAutoOversize any side above 5 or weight above 999 counts; otherwise length above 2,
     * width above 1, height above 0.8 or weight above 80. E.g. length 1.5, width 1.2, height 0.5,
     * weight 40 gives true in the second mode because width exceeds 1, and false in the first.
     */
    public boolean isCargoOversizeForTransportation(boolean isAutoOversize) {
        if (isAutoOversize) {
            return getLength() != null && getLength() > 5
                    || getWidth() != null && getWidth() > 5
                    || getHeight() != null && getHeight() > 5
                    || getWeight() != null && getWeight() > 999;
        } else {
            return getLength() != null && getLength() > 2
                    || getWidth() != null && getWidth() > 1
                    || getHeight() != null && getHeight() > 0.8
                    || getWeight() != null && getWeight() > 80;
        }
    }

    @JsonIgnore
    public boolean isCargoOversizeForExpress() {
        return getLength() != null && getLength() > 3 //длина более 3 метров
                || getWidth() != null && getWidth() > 2.42 //ширина более 2,42 метров
                || getHeight() != null && getHeight() > 2.45 //высота более 2,45 метров
                || getVolume() != 0 && getVolume() > 1.5 //объем более 1,5 м3
                || getWeight() != null && getWeight() > 300; //вес более 300 кг
    }

    public int getCount() {
        return count;
    }

    @JsonIgnore
    public String getFHeight() {
        // A missing height becomes "0.1" only for mixed cargo, meaning width is also null; with a
        // known width it becomes "0".
        return getHeight() != null ? NumberFormatter.formatCargoValues(getHeight()) : (isMixedCargo() ? "0.1" : "0");
    }

    @JsonIgnore
    public String getFLength() {
        // A missing length falls back to "0" with no mixed-cargo case, unlike height and width.
        return getLength() != null ? NumberFormatter.formatCargoValues(getLength()) : "0";
    }

    @JsonIgnore
    public String getFWeight() {
        return getWeight() != null ? NumberFormatter.formatCargoValues(getWeight()) : "0";
    }

    @JsonIgnore
    public String getFWidth() {
        return getWidth() != null ? NumberFormatter.formatCargoValues(getWidth()) : (isMixedCargo() ? "0.1" : "0");
    }

    @JsonIgnore
    public String getFVolume() {
        // getVolume never returns null, so the formatter always receives a number, 0 when nothing
        // is known.
        return NumberFormatter.formatCargoValues(getVolume());
    }

    public Double getHeight() {
        return height;
    }

    public Double getLength() {
        return length;
    }

    public Double getWeight() {
        return weight;
    }

    public Double getWidth() {
        return width;
    }

    public String getNominationCargo() {
        return nominationCargo;
    }

    public String getNominationCargoCode() {
        return nominationCargoCode;
    }

    /**
     * A stored volume wins even when it is 0; otherwise the dimensions are multiplied, e.g. 2 × 1
     * × 0.5 = 1.0, and with any dimension missing the result is 0.
     */
    public double getVolume() {
        if (volume != null) {
            return volume;
        } else if (width != null && height != null && length != null) {
            return width * height * length;
        } else {
            return 0;
        }
    }

    @JsonIgnore
    public String getFormattedHeight() {
        // Null or 0 gives an empty string, so a zero side shows as blank; a trailing ".0" is
        // dropped, e.g. 2.0 gives "2" while 2.5 stays "2.5". The other Formatted getters follow
        // the same rules.
        if (getHeight() == null || getHeight() == 0)
            return "";

        String h = String.valueOf(getHeight()).replace(",", ".");

        return h.endsWith(".0") ? h.replace(".0", "") : h;
    }

    @JsonIgnore
    public String getFormattedWidth() {
        if (getWidth() == null || getWidth() == 0)
            return "";

        String w = String.valueOf(getWidth()).replace(",", ".");

        return w.endsWith(".0") ? w.replace(".0", "") : w;
    }

    @JsonIgnore
    public String getFormattedLength() {
        if (getLength() == null || getLength() == 0)
            return "";

        String l = String.valueOf(getLength()).replace(",", ".");

        return l.endsWith(".0") ? l.replace(".0", "") : l;
    }

    @JsonIgnore
    public String getFormattedWeight() {
        if (getWeight() == null || getWeight() == 0)
            return "";

        String w = String.valueOf(getWeight()).replace(",", ".");

        return w.endsWith(".0") ? w.replace(".0", "") : w;
    }

    @JsonIgnore
    public boolean isBoxing() {
        // insideTare is not counted, and the raw plomb field is used rather than the weight-based
        // isPlomb().
        return hardPackage || plomb || strapping || cartbox;
    }

    public boolean isCartbox() {
        return cartbox;
    }

    @JsonIgnore
    public boolean isFilled() {
        return filled;
    }

    public boolean isHardPackage() {
        return hardPackage;
    }

    public boolean isInsideTare() {
        return insideTare;
    }

    @JsonIgnore
    public boolean isMixedCargo() {
        // Length and weight play no part, so a cargo with only a weight set counts as mixed.
        return getWidth() == null && getHeight() == null;
    }

    @JsonIgnore
    public boolean isOversizedCargo() {
        // Uses its own limits, length over 13.4 or width or height over 2.42, separate from the
        // transportation and express checks.
        return isOversize() || (getLength() != null && getLength() > 13.4) || (getWidth() != null && getWidth() > 2.42) || (getHeight() != null && getHeight() > 2.42);
    }

    public boolean isOversize() {
        return oversize;
    }

    @JsonIgnore
    public boolean isPlomb() {
        // Without a weight the result is false even if the plomb flag is set.
        if (weight == null) {
            return false;
        }

        // && binds before ||, so this is light-and-not-mixed or the flag: weight 2.5 with a known
        // width or height gives true, while on mixed cargo the flag alone decides.
        return weight <= 3 && !isMixedCargo() || plomb;
    }

    public boolean isStrapping() {
        return strapping;
    }

    public void setCartbox(boolean cartbox) {
        this.cartbox = cartbox;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @JsonIgnore
    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public void setHardPackage(boolean hardPackage) {
        this.hardPackage = hardPackage;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public void setInsideTare(boolean insideTare) {
        this.insideTare = insideTare;
    }

    public void setLength(Double length) {
        this.length = length;
    }

    public void setNominationCargo(String nominationCargo) {
        this.nominationCargo = nominationCargo;
    }

    public void setNominationCargoCode(String nominationCargoCode) {
        this.nominationCargoCode = nominationCargoCode;
    }

    public void setOversize(boolean oversize) {
        this.oversize = oversize;
    }

    public void setPlomb(boolean plomb) {
        this.plomb = plomb;
    }

    public void setStrapping(boolean strapping) {
        this.strapping = strapping;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    //Рассчитываем сколько пломб нам надо
    public int calculateMixedCargoPlombCount() {
        if (count == 0) {
            return 0;
        }

        // The total weight is spread evenly, so every place gets the same average and the loop
        // yields 0 or count: 5 kg over 2 places is 2.5 each and gives 2, while 10 kg over 2 gives
        // 0.
        double averageWeight = weight / count;

        int plombCount = 0;
        for (int i = 0; i < count; i++) {
            if (averageWeight <= 3) {
                plombCount++;
            }
        }

        return plombCount;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setWidth(Double width) {
        this.width = width;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(width);
        dest.writeValue(height);
        dest.writeValue(length);
        dest.writeValue(weight);
        dest.writeValue(volume);
        dest.writeInt(count);
        dest.writeString(nominationCargo);
        dest.writeString(nominationCargoCode);
        dest.writeByte((byte) (hardPackage ? 1 : 0));
        dest.writeByte((byte) (strapping ? 1 : 0));
        dest.writeByte((byte) (plomb ? 1 : 0));
        dest.writeByte((byte) (cartbox ? 1 : 0));
        dest.writeByte((byte) (insideTare ? 1 : 0));
        dest.writeByte((byte) (oversize ? 1 : 0));
        dest.writeByte((byte) (filled ? 1 : 0));
    }

    @JsonIgnore
    public boolean isAutoOversize() {
        // Length uses >= here, so exactly 5 counts, whereas isCargoOversizeForTransportation(true)
        // needs a length above 5.
        return (weight != null && weight > 999)
                || (length != null && length >= 5)
                || (width != null && width > 5)
                || (height != null && height > 5);
    }

    /**
     * Each fluent setter stores one value and returns this for chaining, and build() hands
     * everything to the private constructor; fields left unset stay null, 0 or false.
     */
    public static final class Builder {
        private Double height;
        private Double length;
        private Double weight;
        private Double width;
        private Double volume;
        private int count;
        private String nominationCargo;
        private String nominationCargoCode;
        private boolean hardPackage;
        private boolean strapping;
        private boolean plomb;
        private boolean cartbox;
        private boolean insideTare;
        private boolean oversize;

        public Builder() {
        }

        public CargoDataModel build() {
            return new CargoDataModel(this);
        }

        public Builder cartbox(boolean cartbox) {
            this.cartbox = cartbox;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder hardPackage(boolean hardPackage) {
            this.hardPackage = hardPackage;
            return this;
        }

        public Builder height(Double height) {
            this.height = height;
            return this;
        }

        public Builder insideTare(boolean insideTare) {
            this.insideTare = insideTare;
            return this;
        }

        public Builder length(Double length) {
            this.length = length;
            return this;
        }

        public Builder nominationCargo(String nominationCargo) {
            this.nominationCargo = nominationCargo;
            return this;
        }

        public Builder nominationCargoCode(String nominationCargoCode) {
            this.nominationCargoCode = nominationCargoCode;
            return this;
        }

        public Builder plomb(boolean plomb) {
            this.plomb = plomb;
            return this;
        }

        public Builder strapping(boolean strapping) {
            this.strapping = strapping;
            return this;
        }

        public Builder volume(Double volume) {
            this.volume = volume;
            return this;
        }

        public Builder weight(Double weight) {
            this.weight = weight;
            return this;
        }

        public Builder width(Double width) {
            this.width = width;
            return this;
        }
    }

}
