/*
 * Stores one cargo identifier in SEARCH_CARGO_MODEL, together with an authenticated flag and a
 * generated row key.
 */
package ru.qualalio.android.db.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SEARCH_CARGO_MODEL")
public class SearchCargoModel {

    public static final String PID = "pid";
    public static final String ID = "id";
    public static final String AUTHENTICATED = "authenticated";

    @DatabaseField(columnName = PID, generatedId = true)
    private Long pid;

    /**
     * id and authenticated form a unique pair. The same id can be stored once with false and once
     * with true, but not twice with the same flag.
     */
    @DatabaseField(columnName = ID, uniqueCombo = true)
    private String id;

    @DatabaseField(columnName = AUTHENTICATED, defaultValue = "false", uniqueCombo = true)
    private Boolean authenticated = false;

    public Boolean getAuthenticated() {
        return authenticated;
    }

    public String getId() {
        return id;
    }

    public Long getPid() {
        return pid;
    }

    public void setAuthenticated(Boolean authenticated) {
        this.authenticated = authenticated;
    }

    public SearchCargoModel setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Returns only the bare id, which is null until setId is called.
     */
    @Override
    public String toString() {
        return id;
    }
}
