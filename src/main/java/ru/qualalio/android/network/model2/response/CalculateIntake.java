/*
 * Binds a calculated intake from JSON as one overall ServiceAmount plus a per-service list,
 * skipping unknown keys.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CalculateIntake {

	private ServiceAmount intake;
	private List<ServiceAmount> intakeServices;
}
