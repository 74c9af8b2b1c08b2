/*
 * Envelope for a JSON-RPC style reply: the request id, the protocol version string, a result of
 * the caller-chosen type, and an error field. Unknown keys are ignored.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseBase<Result> {
    @JsonProperty(value = "id")
    public Long id;
    @JsonProperty(value = "result")
    public Result result;
    @JsonProperty(value = "error")
    public Error error;
    @JsonProperty(value = "jsonrpc")
    public String jsonrpc;
}
