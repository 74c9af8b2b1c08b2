/*
 * Wraps an Order under the JSON key "order". The all-args constructor is the only one, so each
 * instance is built with its order already set.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;

import ru.qualalio.android.network.model2.response.Order;

@Data
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetOrderOnlineRegistrationRequest {

    @JsonProperty("order")
    public Order order;
}
