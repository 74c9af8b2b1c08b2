/*
 * Describes the payment method inside a payment response. Keys other than type, id and saved are
 * ignored, and saved is false when absent.
 */
package ru.qualalio.android.network.model2.response.yandex;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class PaymentMethod {

    @JsonProperty("type")
    public String type;

    @JsonProperty("id")
    public String id;

    @JsonProperty("saved")
    public boolean isSaved;

}
