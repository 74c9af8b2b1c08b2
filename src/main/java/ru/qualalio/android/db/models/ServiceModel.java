/*
 * Represents one service entry stored in SERVICE_MODEL through ORMLite. Each entry has a branch
 * string, a description, a price held as a double, an integer payer type and a payer name. Entries
 * are built from a Cursor row, from a JSONObject or from JSON text; fill and release do nothing.
 */
package ru.qualalio.android.db.models;

import android.database.Cursor;

import util.CursorReader;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "SERVICE_MODEL")
public class ServiceModel {

    public static final String ID = "id";
    public static final String BRANCH = "branch";
    public static final String DESCRIPTION = "description";
    public static final String PRICE = "price";
    public static final String PAYER_TYPE = "payerType";
    public static final String PAYER_NAME = "payerName";

    /**
     * A primitive long, so an unset id is 0, which ORMLite treats as unset for a generated id and
     * replaces on insert.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private long id;

    @DatabaseField(columnName = BRANCH)
    private String branch;

    @DatabaseField(columnName = DESCRIPTION)
    private String description;

    @DatabaseField(columnName = PRICE)
    private double price;

    @DatabaseField(columnName = PAYER_TYPE)
    private int payerType;

    @DatabaseField(columnName = PAYER_NAME)
    private String payerName;

    /**
     * Reads the cursor's current row by column name; moving the cursor to a row is left to the
     * caller.
     */
    public static ServiceModel fromCursor(Cursor cursor) {

        ServiceModel result = new ServiceModel();

        CursorReader r = new CursorReader(cursor);

        result.id = r.getLong(ID);
        result.branch = r.getString(BRANCH);
        result.description = r.getString(DESCRIPTION);
        result.price = r.getDouble(PRICE);
        result.payerType = r.getInt(PAYER_TYPE);
        result.payerName = r.getString(PAYER_NAME);

        return result;
    }

    /**
     * Absent or null keys keep the defaults: 0 for id, 0.0 for price, 0 for payerType and null for
     * text. Present values are converted where possible: optDouble turns "12.5" into 12.5 but
     * gives NaN for text that is not a number, while optInt gives 0 in that case. An id that can't
     * be read is printed and left 0.
     */
    public static ServiceModel fromJson(JSONObject obj) {

        ServiceModel result = new ServiceModel();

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

        if (!obj.isNull(DESCRIPTION)) {
            result.setDescription(obj.optString(DESCRIPTION));
        }

        if (!obj.isNull(PRICE)) {
            result.setPrice(obj.optDouble(PRICE));
        }

        if (!obj.isNull(PAYER_TYPE)) {
            result.setPayerType(obj.optInt(PAYER_TYPE));
        }

        if (!obj.isNull(PAYER_NAME)) {
            result.setPayerName(obj.optString(PAYER_NAME));
        }

        return result;
    }

    public String getBranch() {
        return branch;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getPayerName() {
        return payerName;
    }

    public int getPayerType() {
        return payerType;
    }

    public double getPrice() {
        return price;
    }

    public ServiceModel setBranch(String branch) {
        this.branch = branch;
        return this;
    }

    public ServiceModel setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Takes a boxed Long but stores it in a primitive, so passing null throws NullPointerException
     * on unboxing.
     */
    public ServiceModel setId(Long id) {
        this.id = id;
        return this;
    }

    public ServiceModel setPayerName(String payerName) {
        this.payerName = payerName;
        return this;
    }

    public ServiceModel setPayerType(int payerType) {
        this.payerType = payerType;
        return this;
    }

    public ServiceModel setPrice(double price) {
        this.price = price;
        return this;
    }

    public void fill() {}

    public void release() {}

    /**
     * Parses the text and passes it to fromJson; malformed text throws JSONException to the
     * caller.
     */
    public static ServiceModel fromModelString(String str)
            throws JSONException {
        return fromJson(new JSONObject(str));
    }
}
