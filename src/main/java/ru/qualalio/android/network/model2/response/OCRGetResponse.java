/*
 * Wraps the single OCR found under the JSON key "data" and carries it between Android components
 * as a Parcelable; Lombok @Data supplies accessors, equals, hashCode and toString.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class OCRGetResponse implements Parcelable {

    @JsonProperty("data")
    public OCR ocr;

    public OCRGetResponse() {}

    public OCRGetResponse(Parcel in) {
        // Reads back the one nested OCR, using OCR's class loader to load the class named in the
        // parcel.
        ocr = in.readParcelable(OCR.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(ocr, flags);
    }

    public static final Creator<OCRGetResponse> CREATOR = new Creator<OCRGetResponse>() {
        @Override
        public OCRGetResponse createFromParcel(Parcel in) {
            return new OCRGetResponse(in);
        }

        @Override
        public OCRGetResponse[] newArray(int size) {
            return new OCRGetResponse[size];
        }
    };
}
