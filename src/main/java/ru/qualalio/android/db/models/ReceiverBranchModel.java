/*
 * Describes one receiving branch, stored in RECEIVER_BRANCH_MODEL through ORMLite and Serializable
 * so it can be passed whole. It is built from a Cursor row or from JSON. ReceiverModel builds one
 * from its branch column's JSON text by calling fromJson and then fill. getCity works out a
 * display name from divisionName and city.
 */
package ru.qualalio.android.db.models;

import android.database.Cursor;
import android.text.TextUtils;

import util.CursorReader;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "RECEIVER_BRANCH_MODEL")
public class ReceiverBranchModel implements Serializable {
    /**
     * Each column-name constant is also the JSON key that fromJson reads, including db_id.
     */
    public static final String DB_ID = "db_id";
    public static final String ID = "id";
    public static final String CITY = "city";
    public static final String ADDRESS = "address";
    public static final String PHONE = "phone";
    public static final String EMAIL = "email";
    public static final String URL = "url";
    public static final String DIVISION_NAME = "divisionName";

    /**
     * The database assigns this local row key on insert. It is separate from id, which holds the
     * branch identifier as received, and id has no unique constraint, so the same branch can be
     * stored several times under different dbId values.
     */
    @DatabaseField(columnName = DB_ID, generatedId = true)
    private Long dbId;

    @DatabaseField(columnName = ID)
    private String id;

    @DatabaseField(columnName = CITY)
    private String city;

    @DatabaseField(columnName = ADDRESS)
    private String address;

    @DatabaseField(columnName = PHONE)
    private String phone;

    @DatabaseField(columnName = EMAIL)
    private String email;

    @DatabaseField(columnName = URL)
    private String url;

    @DatabaseField(columnName = DIVISION_NAME)
    private String divisionName;

    /**
     * Copies the cursor's current row into a new model, looking each value up by column name;
     * moving the cursor to a row is left to the caller.
     */
    public static ReceiverBranchModel fromCursor(Cursor cursor) {

        ReceiverBranchModel result = new ReceiverBranchModel();

        CursorReader r = new CursorReader(cursor);

        result.dbId = r.getLong(DB_ID);
        result.id = r.getString(ID);
        result.city = r.getString(CITY);
        result.address = r.getString(ADDRESS);
        result.phone = r.getString(PHONE);
        result.email = r.getString(EMAIL);
        result.url = r.getString(URL);
        result.divisionName = r.getString(DIVISION_NAME);

        return result;
    }

    /**
     * Absent or null keys are skipped and leave those fields null. A db_id or id value that can't
     * be read is printed and ignored instead of failing the whole parse. The other fields go
     * through optString, which turns non-string values into text, so a numeric phone 123 becomes
     * "123".
     */
    public static ReceiverBranchModel fromJson(JSONObject obj) {

        ReceiverBranchModel result = new ReceiverBranchModel();

        if (!obj.isNull(DB_ID)) {
            try {
                result.dbId = obj.getLong(DB_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!obj.isNull(ID)) {
            try{
                result.id = obj.getString(ID);
            } catch (Exception e){
                e.printStackTrace();
            }

        }

        // Most fields are filled through their setters; divisionName has no setter and is assigned
        // directly below.
        if (!obj.isNull(CITY)) {
            result.setCity(obj.optString(CITY));
        }

        if (!obj.isNull(ADDRESS)) {
            result.setAddress(obj.optString(ADDRESS));
        }

        if (!obj.isNull(PHONE)) {
            result.setPhone(obj.optString(PHONE));
        }

        if (!obj.isNull(EMAIL)) {
            result.setEmail(obj.optString(EMAIL));
        }
        if (!obj.isNull(URL)) {
            result.setUrl(obj.optString(URL));
        }
        if (!obj.isNull(DIVISION_NAME)) {
            result.divisionName = obj.optString(DIVISION_NAME);
        }

        return result;
    }

    /**
     * Returns a display name, never null: divisionName when it is non-empty, otherwise city when
     * it is non-empty, otherwise "". For example, divisionName "" with city "North" gives "North".
     * Because of this fallback, getCity may not return the city field itself.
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

    public String getAddress() {
        return address;
    }

    public Long getDbId() {
        return dbId;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getUrl() {
        return url;
    }

    public ReceiverBranchModel setAddress(String address) {
        this.address = address;
        return this;
    }

    public ReceiverBranchModel setCity(String city) {
        this.city = city;
        return this;
    }

    public ReceiverBranchModel setDbId(Long dbId) {
        this.dbId = dbId;
        return this;
    }

    public ReceiverBranchModel setEmail(String email) {
        this.email = email;
        return this;
    }

    public ReceiverBranchModel setId(String id) {
        this.id = id;
        return this;
    }

    public ReceiverBranchModel setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public ReceiverBranchModel setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Does nothing here, but ReceiverModel calls it right after parsing a branch; release is also
     * a no-op here.
     */
    public void fill() {}

    public void release() {}

    /**
     * Parses the text and passes it to fromJson; malformed text throws JSONException to the
     * caller.
     */
    public static ReceiverBranchModel fromModelString(String str)
            throws JSONException {
        return fromJson(new JSONObject(str));
    }
}
