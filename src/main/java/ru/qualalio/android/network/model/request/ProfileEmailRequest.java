/*
 * Single-field request holding one email address, set through the generated constructor.
 */
package ru.qualalio.android.network.model.request;

import lombok.Data;

@Data
public class ProfileEmailRequest {
  private final String email;
}
