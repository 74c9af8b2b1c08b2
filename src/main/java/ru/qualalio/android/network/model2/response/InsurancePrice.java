/*
 * Jackson-bound response model that adds no fields or behavior to ServiceAmount and gives
 * deserialization and Android parcelling a distinct type. Every Parcelable hook forwards to the
 * superclass, so its parcel layout is exactly the superclass's.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public class InsurancePrice extends ServiceAmount {

        public InsurancePrice() {

        }

        public InsurancePrice(Parcel in) {
            super(in);
        }

        /**
         * Needed even though all reading is inherited, because Android looks up CREATOR on the
         * concrete class to rebuild an InsurancePrice instead of a plain ServiceAmount.
         */
        public static final Parcelable.Creator<InsurancePrice> CREATOR = new Parcelable.Creator<InsurancePrice>() {
            @Override
            public InsurancePrice createFromParcel(Parcel in) {
                return new InsurancePrice(in);
            }

            @Override
            public InsurancePrice[] newArray(int size) {
                return new InsurancePrice[size];
            }
        };

        @Override
        public int describeContents() {
            return super.describeContents();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }
    }
