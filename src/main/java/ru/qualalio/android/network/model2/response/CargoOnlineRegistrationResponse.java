/*
 * Reads from the JSON field acceptedRequest whether an online cargo registration request was
 * accepted, defaulting to false when the field is absent. Null fields are left out when written.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CargoOnlineRegistrationResponse {
	@JsonProperty("acceptedRequest")
	public boolean acceptedRequest;
}
