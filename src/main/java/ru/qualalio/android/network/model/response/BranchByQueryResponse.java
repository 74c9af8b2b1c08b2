/*
 * Query result: a final success flag set at construction, plus a settable list of matched
 * branches.
 */
package ru.qualalio.android.network.model.response;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class BranchByQueryResponse {
    private final Boolean success;
    private List<BranchByQueryData> items;

}
