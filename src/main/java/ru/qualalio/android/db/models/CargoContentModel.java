/*
 * Maps a cargo content entry, a name and a code, between an SQLite cursor, JSON and the ORMLite
 * table CARGO_CONTENT_MODEL, where the code is the primary key. The column constants double as the
 * JSON keys, so cursor and JSON reads use the same capitalised names.
 */
package ru.qualalio.android.db.models;

import android.database.Cursor;

import util.CursorReader;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "CARGO_CONTENT_MODEL")
public class CargoContentModel {
    public static final String NAME = "Name";

    public static final String CODE = "Code";

    @DatabaseField(columnName = NAME)
    private String name;
    /**
     * Code is the primary key, so two entries with the same code map to one row.
     */
    @DatabaseField(columnName = CODE, id = true)
    private String code;

    public static CargoContentModel fromCursor(Cursor cursor) {
        CursorReader cr = new CursorReader(cursor);
        CargoContentModel model = new CargoContentModel();
        model.name = cr.getString(NAME);
        model.code = cr.getString(CODE);
        return model;
    }

    public static CargoContentModel fromJson(JSONObject json) {
        CargoContentModel model = new CargoContentModel();
        // A missing or JSON null key leaves the field null; optString turns a numeric code such as
        // 15 into the text "15".
        if (!json.isNull("Code")) {
            try {
                model.code = json.optString("Code");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (!json.isNull("Name")) {
            model.name = json.optString("Name");
        }

        return model;
    }

    public static CargoContentModel fromModelString(String modelString) throws JSONException {
        return fromJson(new JSONObject(modelString));
    }

    public void fill() {

    }

    public String getCode() {
        return code;
    }

    public CargoContentModel setCode(String p_value) {
        code = p_value;
        return this;
    }

    public String getName() {
        return name;
    }

    public CargoContentModel setName(String p_value) {
        name = p_value;
        return this;
    }

}
