/*
 * Request body carrying a cargo index and an optional result limit. Nulls are skipped, so a
 * request built with the one-argument constructor sends only cargoIndex.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetOrderRequest {

  public GetOrderRequest(String cargoIndex) {
    this.cargoIndex = cargoIndex;
  }

  public GetOrderRequest(String cargoIndex, int limit) {
    this.cargoIndex = cargoIndex;
    this.limit = limit;
  }

  @JsonProperty("cargoIndex")
  private String cargoIndex;

  /**
   * Boxed so that it stays null, and is left out of the JSON, when no limit is given.
   */
  @JsonProperty("limit")
  private Integer limit;

}
