/*
 * Push reply holding one description read from JSON key descr; final, so it has no setter.
 */
package ru.qualalio.android.network.model.response;

import lombok.Data;
import lombok.ToString;
import com.google.gson.annotations.SerializedName;

@Data
@ToString
public class BasePushResponse {
    @SerializedName("descr")
    private final String descr;
}
