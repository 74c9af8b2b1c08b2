/*
 * Result of an order delivery call: a numeric status and a message, success when status is zero.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class OrderDeliveryResponce {

    public int status;
    public String message;

    public boolean isSuccess() {
        return status == 0;
    }
}
