/*
 * Wraps one UserProfile; Lombok generates its constructor, getter, equals and toString.
 */
package ru.qualalio.android.network.model.request;

import lombok.Data;

import ru.qualalio.android.network.model.response.UserProfile;

@Data
public class GetProfileResponse {
  private final UserProfile profile;
}
