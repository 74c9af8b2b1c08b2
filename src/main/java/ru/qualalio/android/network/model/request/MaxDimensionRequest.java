/*
 * Holds two city ids plus weight and volume as nullable Double values.
 */
package ru.qualalio.android.network.model.request;

import lombok.Data;

@Data
public class MaxDimensionRequest {
  private final String senderCityId;
  private final String receiverCityId;
  private final Double weight;
  private final Double volume;
}
