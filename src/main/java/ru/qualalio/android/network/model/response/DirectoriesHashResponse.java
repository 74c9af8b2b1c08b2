/*
 * Maps the directory-hash reply, where @SerializedName binds the JSON key "branches/all", whose
 * slash cannot appear in a Java field name.
 */
package ru.qualalio.android.network.model.response;

import lombok.Data;

import com.google.gson.annotations.SerializedName;

/**
 * Ответ сервера на запрос хешей справочников
 */
@SuppressWarnings("WeakerAccess")
@Data
public class DirectoriesHashResponse {

    @SerializedName("branches/all")
    public String branchesAllHash;

    public boolean canEqual(Object o) {
        return o instanceof DirectoriesHashResponse;
    }

}
