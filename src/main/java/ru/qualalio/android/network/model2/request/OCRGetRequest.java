/*
 * Request body holding only a cargo index. Its one constructor takes that index, so the class has
 * no no-args constructor.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class OCRGetRequest {

  public OCRGetRequest(String cargoIndex) {
    this.cargoIndex = cargoIndex;
  }

  @JsonProperty("cargoIndex")
  public String cargoIndex;

}
