/*
 * Request body whose three final fields are set through the constructor that Lombok's @Data
 * generates, with getters and no setters.
 */
package ru.qualalio.android.network.model.request;

import java.util.List;

import lombok.Data;

@Data
public class CargoNotificationRequest {

  private final List<String> cargoCodes;
  private final String email;
  private final String phone;


}
