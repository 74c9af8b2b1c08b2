/*
 * One branch matched by a query: branch and city titles and IDs plus the branch time zone, all as
 * Strings. Every field is final, so values are fixed when the all-arguments constructor runs,
 * taking them in declared order.
 */
package ru.qualalio.android.network.model.response;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@AllArgsConstructor
@ToString
public class BranchByQueryData {
    /**
     * наименование филиала
     */
    private final String branchTitle;
    /**
     * ID филиала
     */
    private final String branchId;
    /**
     * название города
     */
    private final String cityTitle;
    /**
     * ID города
     */
    private final String cityId;
    /**
     * часовой пояс
     */
    private final String branchTimezone;

}
