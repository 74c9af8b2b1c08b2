/*
 * Maps the JSON "status" boolean into a private field that is read only through isSuccess(); if
 * the field is missing, it stays false.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CISStatusResponse {
	@JsonProperty("status")
	private boolean status;

	public boolean isSuccess() {
		return status;
	}
}
