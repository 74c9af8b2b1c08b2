/*
 * Single-field request carrying one cargo code, set via the generated constructor.
 */
package ru.qualalio.android.network.model.request;

import lombok.Data;

@Data
public class DeleteTrackedCargoRequest {
  private final String cargoCode;
}
