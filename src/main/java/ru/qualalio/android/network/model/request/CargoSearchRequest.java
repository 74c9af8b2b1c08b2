/*
 * Adds no fields of its own and hands every filter and paging argument to the CargoListRequest
 * constructor.
 */
package ru.qualalio.android.network.model.request;

import lombok.Data;

@Data
public class CargoSearchRequest extends CargoListRequest {
  /**
   * Arguments must keep the superclass order, because several neighbouring parameters share the
   * type String and would be swapped silently.
   */
  public CargoSearchRequest(String dateBegin, String dateEnd, Integer pageSize, Integer pageNumber, String senderBranch, String receiverBranch, Long cargoStatus, Boolean isArchive) {
    super(dateBegin, dateEnd, pageSize, pageNumber, senderBranch, receiverBranch, cargoStatus, isArchive);
  }
}
