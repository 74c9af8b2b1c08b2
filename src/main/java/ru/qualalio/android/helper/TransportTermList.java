/*
 * Wraps a list of transportation terms so that Jackson can read it from a JSON-RPC result and
 * Android can pass it between components as a Parcelable. The list is written as a typed list and
 * read back through TransportationTerm's CREATOR, so both sides work on the same element type.
 * Lookups by event scan the list in its given order.
 */
package ru.qualalio.android.helper;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import ru.qualalio.android.enumType.TransportationEvent;
import ru.qualalio.android.network.model2.response.TransportationTerm;

/**
 * Transportation terms carried as one Parcelable value. As a JSON-RPC result it is read from
 * {"transportationTerms": [...]}.
 */
public class TransportTermList implements Parcelable {

    public static final Creator<TransportTermList> CREATOR = new Creator<TransportTermList>() {
        @Override
        public TransportTermList createFromParcel(Parcel in) {
            return new TransportTermList(in);
        }

        @Override
        public TransportTermList[] newArray(int size) {
            return new TransportTermList[size];
        }
    };

    /**
     * The constructor does not copy the list, so this field holds the caller's list. It can be
     * null; only getTransportationTermDate guards against that.
     */
    private final List<TransportationTerm> transportationTerms;

    @JsonCreator
    public TransportTermList(@JsonProperty("transportationTerms") List<TransportationTerm> transportationTerms) {
        this.transportationTerms = transportationTerms;
    }

    protected TransportTermList(Parcel in) {
        // Mirrors writeToParcel: createTypedArrayList reads back what writeTypedList wrote,
        // including a null list.
        transportationTerms = in.createTypedArrayList(TransportationTerm.CREATOR);
    }

    public List<TransportationTerm> getTransportationTerms() {
        return transportationTerms;
    }

    /**
     * Date of the first term whose action has the event's alias, or null when there is none.
     */
    public String getTransportationTermDate(TransportationEvent event) {
        if (transportationTerms == null) return null;
        for (TransportationTerm term : transportationTerms) {
            // Terms without an action are skipped. The comparison starts from the event's alias,
            // so a term whose alias is null just fails to match. The first match wins, so with
            // duplicate actions the earliest term's date is returned.
            if (term.getAction() != null && event.getAlias().equals(term.getAction().getAlias())) {
                return term.getDate();
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(transportationTerms);
    }
}
