/*
 * Extends BasePushRequest with a platform string.
 */
package ru.qualalio.android.network.model.request;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RegisterDevicePushRequest extends BasePushRequest {
  /**
   * Gson reads and writes this field under the JSON key "Platform".
   */
  @SerializedName("Platform")
  private final String platform;


  /**
   * The token goes to BasePushRequest, and callSuper makes equality compare it too.
   */
  public RegisterDevicePushRequest(String token, String platform) {
    super(token);
    this.platform = platform;
  }
}
