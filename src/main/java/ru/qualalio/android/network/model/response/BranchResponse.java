/*
 * Wraps a settable list of branches; Lombok adds accessors and toString.
 */
package ru.qualalio.android.network.model.response;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class BranchResponse {
    private List<BranchResponseData> branches;
}
