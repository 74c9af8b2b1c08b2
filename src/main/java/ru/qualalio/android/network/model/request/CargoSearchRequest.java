package ru.qualalio.android.network.model.request;

import lombok.Data;

/**
 * Adds no fields; the constructor passes every argument straight through in the parent's order.
 */
@Data
public class CargoSearchRequest extends CargoListRequest {
  /**
   * Argument order must match the parent constructor exactly, since several adjacent parameters
   * share a type.
   */
  public CargoSearchRequest(String sortBy, String sortType, Integer page, Integer pageSize, String cargoCode, String status, Long cityId, Boolean isOutgoing) {
    super(sortBy, sortType, page, pageSize, cargoCode, status, cityId, isOutgoing);
  }
}
