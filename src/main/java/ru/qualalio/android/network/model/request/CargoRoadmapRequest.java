/*
 * Single-field request holding one cargo code, filled through a Lombok-generated constructor.
 */
package ru.qualalio.android.network.model.request;

import lombok.Data;

@Data
public class CargoRoadmapRequest {
  private final String cargoCode;
}
