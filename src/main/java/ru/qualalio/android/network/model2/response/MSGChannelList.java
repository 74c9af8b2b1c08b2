/*
 * Wrapper that binds the JSON "result" array to a list of MSGChannel objects and can be passed
 * between Android components as a Parcelable. writeToParcel writes the list as a typed list, and
 * the Parcel constructor reads it back with MSGChannel.CREATOR, so both sides must stay in step.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.data.models.MSGChannel;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MSGChannelList implements Parcelable {
    @JsonProperty("result")
    private List<MSGChannel> list = new ArrayList<>();

    /**
     * Hidden from Jackson by JsonIgnore, so only the "result" field is emitted.
     */
    @JsonIgnore
    public List<MSGChannel> getList() {
        return list;
    }

    public void setList(List<MSGChannel> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a length prefix, then each element through MSGChannel's own writeToParcel.
        dest.writeTypedList(list);
    }

    public MSGChannelList() {
    }

    public MSGChannelList(Parcel in) {
        list = in.createTypedArrayList(MSGChannel.CREATOR);
    }

    public static final Creator<MSGChannelList> CREATOR = new Creator<MSGChannelList>() {
        @Override
        public MSGChannelList createFromParcel(Parcel in) {
            return new MSGChannelList(in);
        }

        @Override
        public MSGChannelList[] newArray(int size) {
            return new MSGChannelList[size];
        }
    };
}
