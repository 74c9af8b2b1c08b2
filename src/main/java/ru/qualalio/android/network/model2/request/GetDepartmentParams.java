/*
 * Holds one guid. With no Jackson annotations, its JSON naming follows the defaults.
 */
package ru.qualalio.android.network.model2.request;

import lombok.Data;

@Data
public class GetDepartmentParams {
    public String guid;

    public GetDepartmentParams(String guid) {
        this.guid = guid;
    }
}
