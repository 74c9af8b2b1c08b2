/*
 * Describes one input parameter: its label, key, value type, allowed values, a required flag,
 * validation and input hints, and a raw payload. Jackson handles it through the custom
 * ParametersSerializer and ParametersDeserializer. The Parcelable methods write and read the
 * fields in one fixed order, with the type stored as its enum ordinal. The payload's class loader
 * comes from type.parametersObject, so type must be read before values.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.ToString;

import ru.qualalio.android.network.serializers.ParametersDeserializer;
import ru.qualalio.android.network.serializers.ParametersSerializer;

@ToString
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(using = ParametersSerializer.class)
@JsonDeserialize(using = ParametersDeserializer.class)
public class Parameters implements Parcelable, Serializable {
    public String name;
    public String key;
    public ParamValueType type;
    public List<String> possibleValues = new ArrayList<String>();
    public boolean isRequired;
    public String validationRule;
    public String inputType;
    // raw "params" value; its class is given by type.parametersObject
    @JsonProperty(value="params")
    public Object values;

    public Parameters(String name, String key, ParamValueType type, List<String> possibleValues, boolean isRequired, String validationRule, String inputType, Object params) {
        this.name = name;
        this.key = key;
        this.type = type;
        this.possibleValues = possibleValues;
        this.isRequired = isRequired;
        this.validationRule = validationRule;
        this.inputType = inputType;
        this.values = params;
    }

    public Parameters() {
    }

    public Parameters(Parcel in) {
        name = in.readString();
        key = in.readString();
        // Reverses the ordinal written in writeToParcel. A null type was written as 0, which is
        // INVALID, so it comes back as INVALID. Reordering the enum constants changes this mapping
        // for every parcel.
        type = ParamValueType.values()[in.readInt()];
        possibleValues = in.createStringArrayList();
        isRequired = in.readByte() != 0;
        validationRule = in.readString();
        inputType = in.readString();
        // If type is CargoIntake, readValue uses CargoIntake's class loader. INVALID has no class,
        // so readValue receives a null loader.
        Class<?> clazz = type.parametersObject;
        values = in.readValue(clazz != null ? clazz.getClassLoader() : null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(key);
        // A null type is written as 0, the ordinal of INVALID, because an int cannot carry null.
        dest.writeInt(type == null ? 0 : type.ordinal());
        dest.writeStringList(possibleValues);
        dest.writeByte((byte) (isRequired ? 1 : 0));
        dest.writeString(validationRule);
        dest.writeString(inputType);
        // Must remain the last write, matching the constructor, which reads values after the type
        // it depends on.
        dest.writeValue(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {
        @Override
        public Parameters createFromParcel(Parcel in) {
            return new Parameters(in);
        }

        @Override
        public Parameters[] newArray(int size) {
            return new Parameters[size];
        }
    };


}
