/*
 * Maps one row of the TIME_OF_WORK_MODEL table, a day-of-week number with work and dinner start
 * and end values, to and from a cursor row or a JSON object. fromCursor and fromJson copy each
 * value as it stands, with the times kept as strings and no parsing or range check.
 * fromModelString parses a JSON string before delegating to fromJson, and setters return the same
 * instance for chaining.
 */
package ru.qualalio.android.db.models;

import android.database.Cursor;

import util.CursorReader;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "TIME_OF_WORK_MODEL")
public class TimeOfWorkModel {
    public static final String ID = "id";
    public static final String WORK_FROM = "workFrom";
    public static final String WORK_TO = "workTo";
    public static final String DINNER_FROM = "dinnerFrom";
    public static final String DINNER_TO = "dinnerTo";
    public static final String DAY_OF_WEEK = "dayOfWeek";

    /**
     * The id is an assigned String, like the other models that use an assigned String id
     * rather than a Long generated id.
     */
    @DatabaseField(columnName = ID, id = true)
    private String id;

    /**
     * The four time fields are stored as text in whatever format the source supplies; nothing here
     * parses or compares them, so no order such as work start before work end is enforced.
     */
    @DatabaseField(columnName = WORK_FROM)
    private String workFrom;

    @DatabaseField(columnName = WORK_TO)
    private String workTo;

    @DatabaseField(columnName = DINNER_FROM)
    private String dinnerFrom;

    @DatabaseField(columnName = DINNER_TO)
    private String dinnerTo;

    /**
     * No range is checked, so any int from the cursor or JSON is kept, and a missing key leaves 0.
     */
    @DatabaseField(columnName = DAY_OF_WEEK)
    private int dayOfWeek;

    /**
     * Reads all six columns from the cursor's current row, which the caller must already have
     * positioned; id is read as a string to match the assigned String key.
     */
    public static TimeOfWorkModel fromCursor(Cursor cursor) {
        CursorReader reader = new CursorReader(cursor);
        TimeOfWorkModel item = new TimeOfWorkModel();
        item.id = reader.getString(ID);
        item.workFrom = reader.getString(WORK_FROM);
        item.workTo = reader.getString(WORK_TO);
        item.dinnerFrom = reader.getString(DINNER_FROM);
        item.dinnerTo = reader.getString(DINNER_TO);
        item.dayOfWeek = reader.getInt(DAY_OF_WEEK);
        return item;
    }

    public static TimeOfWorkModel fromJson(JSONObject json) {
        TimeOfWorkModel item = new TimeOfWorkModel();

        // A missing or JSON null key leaves its field at the default, null for strings and 0 for
        // dayOfWeek. An exception from getString is printed and swallowed, which leaves id null
        // while the other keys are still read.
        if (!json.isNull(ID)) {
            try {
                item.id = json.getString(ID);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        if (!json.isNull(WORK_FROM)) {
            item.workFrom = json.optString(WORK_FROM);
        }

        if (!json.isNull(WORK_TO)) {
            item.workTo = json.optString(WORK_TO);
        }

        if (!json.isNull(DINNER_FROM)) {
            item.dinnerFrom = json.optString(DINNER_FROM);
        }

        if (!json.isNull(DINNER_TO)) {
            item.dinnerTo = json.optString(DINNER_TO);
        }

        // optInt accepts a number or a numeric string, so "3" and 3.0 both give 3, and any other
        // value gives 0.
        if (!json.isNull(DAY_OF_WEEK)) {
            item.dayOfWeek = json.optInt(DAY_OF_WEEK);
        }

        return item;
    }

    public void fill() {
    }

    public void release() {
    }

    public static TimeOfWorkModel fromModelString(String json) throws JSONException {
        return fromJson(new JSONObject(json));
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public TimeOfWorkModel setDayOfWeek(int aDayOfWeek) {
        dayOfWeek = aDayOfWeek;
        return this;
    }

    public String getDinnerFrom() {
        return dinnerFrom;
    }

    public TimeOfWorkModel setDinnerFrom(String aDinnerFrom) {
        dinnerFrom = aDinnerFrom;
        return this;
    }

    public String getDinnerTo() {
        return dinnerTo;
    }

    public TimeOfWorkModel setDinnerTo(String aDinnerTo) {
        dinnerTo = aDinnerTo;
        return this;
    }

    public String getId() {
        return id;
    }

    public TimeOfWorkModel setId(String aId) {
        id = aId;
        return this;
    }

    public String getWorkFrom() {
        return workFrom;
    }

    public TimeOfWorkModel setWorkFrom(String aWorkFrom) {
        workFrom = aWorkFrom;
        return this;
    }

    public String getWorkTo() {
        return workTo;
    }

    public TimeOfWorkModel setWorkTo(String aWorkTo) {
        workTo = aWorkTo;
        return this;
    }
}
