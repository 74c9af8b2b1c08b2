/*
 * Wraps a CargoGUID under the JSON key "cargo", and is built through its single all-args
 * constructor.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class OCRCargo {

  @JsonProperty("cargo")
  public CargoGUID cargo;

}
