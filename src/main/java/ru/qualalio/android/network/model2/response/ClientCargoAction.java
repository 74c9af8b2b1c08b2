/*
 * Response model for a cargo action with an identifier, name, alias and a nullable active flag,
 * which Jackson fills from JSON and which can be passed between Android components as a
 * Parcelable. The Parcel constructor reads the fields in the order writeToParcel writes them, so
 * the two must change together. CREATOR routes unparcelling through that constructor.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.ToString;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@ToString
public class ClientCargoAction implements Parcelable {

    @JsonProperty("UID")
    public String UID;
    @JsonProperty("name")
    public String name;
    @JsonProperty("alias")
    public String alias;
    @JsonProperty("active")
    public Boolean active;


    public ClientCargoAction(Parcel in) {
        UID = in.readString();
        name = in.readString();
        alias = in.readString();
        // 0 = null, 1 = true, 2 = false
        byte tmpActive = in.readByte();
        // Any byte other than 0 or 1 also decodes as false.
        active = tmpActive == 0 ? null : tmpActive == 1;
    }

    public ClientCargoAction() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UID);
        dest.writeString(name);
        dest.writeString(alias);
        // Packs the three states of the Boolean into one byte that the Parcel constructor decodes;
        // for example, false writes 2, which reads back as false because 2 != 1.
        dest.writeByte((byte) (active == null ? 0 : active ? 1 : 2));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClientCargoAction> CREATOR = new Creator<ClientCargoAction>() {
        @Override
        public ClientCargoAction createFromParcel(Parcel in) {
            return new ClientCargoAction(in);
        }

        @Override
        public ClientCargoAction[] newArray(int size) {
            return new ClientCargoAction[size];
        }
    };
}
