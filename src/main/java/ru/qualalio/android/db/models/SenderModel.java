/*
 * Represents one sender record stored in SENDER_MODEL. Lombok's @Data supplies the accessors,
 * equals, hashCode and toString that are not written out here. The branch column holds JSON text.
 * city and divisionName are not columns: they come either from top-level keys in fromJson or from
 * fill, which reads them out of branch. getCity then picks a display name from those two fields.
 */
package ru.qualalio.android.db.models;

import android.database.Cursor;
import android.text.TextUtils;

import util.CursorReader;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import lombok.Data;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "SENDER_MODEL")
@Data
public class SenderModel {

    public static final String ID = "id";
    public static final String BRANCH = "branch";
    public static final String SENDER = "sender";
    public static final String PERSON = "person";
    public static final String PHONE = "phone";
    public static final String CITY = "city";
    public static final String DIVISION_NAME = "divisionName";

    @DatabaseField(columnName = ID, generatedId = true)
    private Long id;

    @DatabaseField(columnName = BRANCH)
    private String branch;

    @DatabaseField(columnName = SENDER)
    private String sender;

    @DatabaseField(columnName = PERSON)
    private String person;

    @DatabaseField(columnName = PHONE)
    private String phone;

    /**
     * Not a database column, like divisionName below, so both stay null after fromCursor until
     * fill runs.
     */
    private String city;

    private String divisionName;

    public static SenderModel fromCursor(Cursor cursor) {

        SenderModel result = new SenderModel();

        CursorReader r = new CursorReader(cursor);

        result.id = r.getLong(ID);
        result.branch = r.getString(BRANCH);
        result.sender = r.getString(SENDER);
        result.person = r.getString(PERSON);
        result.phone = r.getString(PHONE);

        return result;
    }

    /**
     * Unlike fromCursor, this also reads city and divisionName from top-level keys. Absent or null
     * keys are skipped, and an id that can't be read is printed and left null.
     */
    public static SenderModel fromJson(JSONObject obj) {

        SenderModel result = new SenderModel();

        if (!obj.isNull(ID)) {
            try{
                result.id = obj.getLong(ID);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        if (!obj.isNull(BRANCH)) {
            result.setBranch(obj.optString(BRANCH));
        }

        if (!obj.isNull(SENDER)) {
            result.setSender(obj.optString(SENDER));
        }

        if (!obj.isNull(PERSON)) {
            result.setPerson(obj.optString(PERSON));
        }

        if (!obj.isNull(PHONE)) {
            result.setPhone(obj.optString(PHONE));
        }

        if (!obj.isNull(CITY)) {
            result.setCity(obj.optString(CITY));
        }

        if (!obj.isNull(DIVISION_NAME)) {
            result.setDivisionName(obj.optString(DIVISION_NAME));
        }

        return result;
    }

    /**
     * Parses branch as JSON and copies its city and divisionName keys into the matching fields.
     * Keys that are absent or null in the branch leave the earlier values in place. If branch is
     * null or not valid JSON, the exception is printed and nothing changes.
     */
    public void fill() {

        try{
            JSONObject obj = new JSONObject(getBranch());
            if (!obj.isNull(CITY)) {
                city = (obj.optString(CITY));
            }

            if (!obj.isNull(DIVISION_NAME)) {
                divisionName = (obj.optString(DIVISION_NAME));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Written out, so Lombok generates no getter of its own here. Returns divisionName if it is
     * non-empty, otherwise city if it is non-empty, otherwise "".
     */
    public String getCity(){
        if(!TextUtils.isEmpty(getDivisionName())){
            return getDivisionName();
        } else if(!TextUtils.isEmpty(city)){
            return city;
        } else {
            return "";
        }
    }

    public static SenderModel fromModelString(String str)
            throws JSONException {
        return fromJson(new JSONObject(str));
    }

    public void release() {}

    /**
     * These setters return this so calls can be chained; Lombok skips any setter whose name is
     * already declared.
     */
    public SenderModel setBranch(String branch) {
        this.branch = branch;
        return this;
    }

    public SenderModel setId(Long id) {
        this.id = id;
        return this;
    }

    public SenderModel setPerson(String person) {
        this.person = person;
        return this;
    }

    public SenderModel setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public SenderModel setSender(String sender) {
        this.sender = sender;
        return this;
    }

}
