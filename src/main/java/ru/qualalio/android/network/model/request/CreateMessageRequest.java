/*
 * Pairs a numeric topic id with message text; both fields are set once.
 */
package ru.qualalio.android.network.model.request;

import lombok.Data;

@Data
public class CreateMessageRequest {
  private final Integer topicId;
  private final String message;
}
