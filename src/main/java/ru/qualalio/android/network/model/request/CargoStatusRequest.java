/*
 * Request carrying a list of cargo codes and two Boolean flags, all final and constructor-set.
 */
package ru.qualalio.android.network.model.request;

import java.util.List;

import lombok.Data;

@Data
public class CargoStatusRequest {
  private final List<String> cargoCodes;
  private final Boolean returnPosition;
  private final Boolean isOrderNumber;

}
