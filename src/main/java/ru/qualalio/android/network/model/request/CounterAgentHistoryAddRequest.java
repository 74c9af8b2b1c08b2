/*
 * Fields are not final, so @Data generates setters and a no-argument constructor, and callers fill
 * the fields one by one.
 */
package ru.qualalio.android.network.model.request;

import lombok.Data;

@Data
public class CounterAgentHistoryAddRequest {
  private String code;
  private String title;
  private String city;
  private String phone;
  private String inn;
  private String address;
  private String person;
}
