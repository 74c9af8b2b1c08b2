/*
 * Single-field request holding one phone number, set through the generated constructor.
 */
package ru.qualalio.android.network.model.request;

import lombok.Data;

@Data
public class ProfilePhoneNumberRequest {
  private final String phone;
}
