/*
 * Holds a named cargo type from JSON with active and breakable flags, ordered alphabetically by
 * name.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CargoName implements Comparable<CargoName> {

	@JsonProperty("UID")
	private String uid;
	@JsonProperty("Name")
	private String name;
	@JsonProperty("IsActive")
	private boolean isActive;
	@JsonProperty("IsBreakable")
	private boolean IsBreakable;

	@Override
	public int compareTo(CargoName another) {
		// The names are compared in lower case, so "box" and "Box" tie at 0, and both names must
		// be non-null.
		return name.toLowerCase().compareTo(another.name.toLowerCase());
	}
}
