/*
 * Wraps an Order under the JSON key "order". @Data leaves a no-args constructor, so the order is
 * set afterwards.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import ru.qualalio.android.network.model2.response.Order;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderRequest {

    @JsonProperty("order")
    public Order order;

}
