/*
 * Immutable filter and paging parameters for a cargo list query, all set once through the
 * constructor; @Data adds getters, equals, hashCode and toString but no setters, since every field
 * is final.
 */
package ru.qualalio.android.network.model.request;

import lombok.Data;

@Data
public class CargoListRequest {
    private final String dateBegin;
    private final String dateEnd;
    private final Integer pageSize;
    private final Integer pageNumber;
    private final String senderBranch;
    private final String receiverBranch;
    private final Long cargoStatus;
    private final Boolean isArchive;

    /**
     * This explicit constructor replaces the one Lombok would generate; any argument may be null
     * because all of them are boxed types.
     */
    public CargoListRequest(String dateBegin, String dateEnd, Integer pageSize, Integer pageNumber, String senderBranch, String receiverBranch, Long cargoStatus, Boolean isArchive) {
        this.dateBegin = dateBegin;
        this.dateEnd = dateEnd;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.senderBranch = senderBranch;
        this.receiverBranch = receiverBranch;
        this.cargoStatus = cargoStatus;
        this.isArchive = isArchive;
    }
}
