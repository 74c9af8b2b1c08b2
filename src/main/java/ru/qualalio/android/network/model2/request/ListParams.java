/*
 * Paging and filtering parameters. Limit and page default to 20 and 1 and are always serialized,
 * while filter and sort are sent only when they are non-null.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Map;

import lombok.Data;

import com.fasterxml.jackson.annotation.JsonProperty;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ListParams {

  @JsonProperty("limit")
  private int limit = 20;

  @JsonProperty("page")
  private int page = 1;

  @JsonProperty("filter")
  private Map<String, Object> filter;

  @JsonProperty("sort")
  private Map<String, String> sort = null;

  /**
   * Keeps the defaults and leaves filter and sort null.
   */
  public ListParams() {
  }

  public ListParams(int limit, int page, Map<String, Object> filter) {
    this.limit = limit;
    this.page = page;
    this.filter = filter;
  }

}
