/*
 * Request pairing a phone number with an Action constant that states the purpose of the
 * verification code.
 */
package ru.qualalio.android.network.model.request;

import lombok.Data;

@Data
public class PhoneVerificationCodeRequest {
  /**
   * Each constant stores a string identical to its own name, which getAction returns.
   */
  public enum Action {
    RegisterNewUser("RegisterNewUser"),
    AuthUser("AuthUser"),
    UpdateUserProfile("UpdateUserProfile"),
    RecoverPassword("RecoverPassword"),
    ChangeMainPhoneNumber("ChangeMainPhoneNumber"),
    AddPhoneNumber("AddPhoneNumber");

    private String action;

    Action(String action) {
      this.action = action;
    }

    public String getAction() {
      return action;
    }
  }

  private final String phone;
  private final Action actionType;

  public PhoneVerificationCodeRequest(String phone, Action actionType) {
    this.phone = phone;
    this.actionType = actionType;
  }
}
