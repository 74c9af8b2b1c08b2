package ru.qualalio.android.network.model.response;

import lombok.Data;

import qc.JsonName;

/**
 * Ответ сервера на запрос хешей справочников
 */
@SuppressWarnings("WeakerAccess")
@Data
public class DirectoriesHashResponse {

    /**
     * The JSON key contains a slash, which no Java field name can hold, so the mapping needs an
     * explicit name.
     */
    @JsonName("branches/all")
    public String branchesAllHash;

    public boolean canEqual(Object o) {
        return o instanceof DirectoriesHashResponse;
    }

}
