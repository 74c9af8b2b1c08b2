package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Map;

import lombok.Data;

import serialization.ParamName;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ListParams {

  /**
   * The defaults give the first page of 20 items when the no-argument constructor is used.
   */
  @ParamName("limit")
  private int limit = 20;

  @ParamName("page")
  private int page = 1;

  @ParamName("filter")
  private Map<String, Object> filter;

  /**
   * A null map is left out under NON_NULL.
   */
  @ParamName("sort")
  private Map<String, String> sort = null;

  public ListParams() {
  }

  /**
   * The sort map stays null with this constructor.
   */
  public ListParams(int limit, int page, Map<String, Object> filter) {
    this.limit = limit;
    this.page = page;
    this.filter = filter;
  }

}
