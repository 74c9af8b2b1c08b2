/*
 * Mutable news item model with Lombok-generated accessors, equality and toString; the news date
 * stays an unparsed string.
 */
package ru.qualalio.android.network.model.response;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Getter
@Setter
public class NewsResponse {
  private long id;
  private String dateNews;
  private long type;
  private String title;
  private String preview;
  private String previewImage;
}
