/*
 * Maps one row of the TEMPLATE_LIST_SERVICE_MODEL table, which holds service flags, two position
 * counts, an insurance price and a string field, to and from a cursor row or a JSON object. Yes/no
 * values are kept as int columns holding 1 or 0. fromJson turns JSON booleans into 1 or 0,
 * fromCursor copies the stored ints unchanged, and the boolean getters treat any nonzero int as
 * true. fromModelString parses a JSON string and hands it to fromJson, and each setter returns the
 * same instance so calls can be chained.
 */
package ru.qualalio.android.db.models;

import android.database.Cursor;

import util.CursorReader;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "TEMPLATE_LIST_SERVICE_MODEL")
public class TemplateListServiceModel {
    public static final String ID = "id";
    public static final String IS_HP = "isHP";
    public static final String IS_HP_POSITIONS_COUNT = "isHPPositionsCount";
    public static final String IS_INSURANCE = "isInsurance";
    public static final String IS_INSURANCE_PRICE = "isInsurancePrice";
    public static final String IS_SEALING = "isSealing";
    public static final String IS_SEALING_POSITIONS_COUNT = "isSealingPositionsCount";
    public static final String IS_STRAPPING = "isStrapping";
    public static final String IS_DOCUMENTS_RETURN = "isDocumentsReturn";
    public static final String IS_LOADING = "isLoading";
    public static final String IS_ALL_INCLUSIVE = "isAllInclusive";

    /**
     * With generatedId the database assigns the id on insert, so the field is a nullable Long that
     * stays null on objects built without an id.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Long id;

    @DatabaseField(columnName = IS_HP)
    private int isHp;

    /**
     * A plain int count with no boolean getter; fromJson reads it with optInt, so a non-numeric
     * JSON value becomes 0.
     */
    @DatabaseField(columnName = IS_HP_POSITIONS_COUNT)
    private int isHpPositionsCount;

    @DatabaseField(columnName = IS_INSURANCE)
    private int isInsurance;

    /**
     * fromJson reads this with optDouble, so a JSON value that is neither a number nor a numeric
     * string becomes NaN rather than 0.
     */
    @DatabaseField(columnName = IS_INSURANCE_PRICE)
    private double isInsurancePrice;

    @DatabaseField(columnName = IS_SEALING)
    private int isSealing;

    @DatabaseField(columnName = IS_SEALING_POSITIONS_COUNT)
    private int isSealingPositionsCount;

    @DatabaseField(columnName = IS_STRAPPING)
    private int isStrapping;

    @DatabaseField(columnName = IS_DOCUMENTS_RETURN)
    private int isDocumentsReturn;

    @DatabaseField(columnName = IS_LOADING)
    private int isLoading;

    /**
     * Kept as text: fromJson copies it through optString without conversion, so a JSON true
     * arrives as the string "true".
     */
    @DatabaseField(columnName = IS_ALL_INCLUSIVE)
    private String isAllInclusive;

    /**
     * Copies every column, id included, from the cursor's current row with no conversion; the
     * caller must already have positioned the cursor, and the int flags keep whatever value was
     * stored.
     */
    public static TemplateListServiceModel fromCursor(Cursor cursor) {
        CursorReader reader = new CursorReader(cursor);
        TemplateListServiceModel item = new TemplateListServiceModel();
        item.id = reader.getLong(ID);
        item.isHp = reader.getInt(IS_HP);
        item.isHpPositionsCount = reader.getInt(IS_HP_POSITIONS_COUNT);
        item.isInsurance = reader.getInt(IS_INSURANCE);
        item.isInsurancePrice = reader.getDouble(IS_INSURANCE_PRICE);
        item.isSealing = reader.getInt(IS_SEALING);
        item.isSealingPositionsCount = reader.getInt(IS_SEALING_POSITIONS_COUNT);
        item.isStrapping = reader.getInt(IS_STRAPPING);
        item.isDocumentsReturn = reader.getInt(IS_DOCUMENTS_RETURN);
        item.isLoading = reader.getInt(IS_LOADING);
        item.isAllInclusive = reader.getString(IS_ALL_INCLUSIVE);
        return item;
    }

    public static TemplateListServiceModel fromJson(JSONObject json) {
        TemplateListServiceModel item = new TemplateListServiceModel();

        // A missing or JSON null key leaves its field at the Java default (null, 0 or 0.0), and
        // this holds for every key below. If the id is present but not numeric, getLong throws,
        // the exception is printed and swallowed, and the id stays null while the remaining keys
        // are still read.
        if (!json.isNull(ID)) {
            try {
                item.id = json.getLong(ID);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        // optBoolean yields true only for a JSON true or the string "true" in any letter case, so
        // {"isHP": "TRUE"} stores 1 while {"isHP": 1} stores 0.
        if (!json.isNull(IS_HP))
            item.isHp = json.optBoolean(IS_HP) ? 1 : 0;

        if (!json.isNull(IS_HP_POSITIONS_COUNT))
            item.isHpPositionsCount = json.optInt(IS_HP_POSITIONS_COUNT);

        if (!json.isNull(IS_INSURANCE))
            item.isInsurance = json.optBoolean(IS_INSURANCE) ? 1 : 0;

        if (!json.isNull(IS_INSURANCE_PRICE))
            item.isInsurancePrice = json.optDouble(IS_INSURANCE_PRICE);

        if (!json.isNull(IS_SEALING))
            item.isSealing = json.optBoolean(IS_SEALING) ? 1 : 0;

        if (!json.isNull(IS_SEALING_POSITIONS_COUNT))
            item.isSealingPositionsCount = json.optInt(IS_SEALING_POSITIONS_COUNT);

        if (!json.isNull(IS_STRAPPING))
            item.isStrapping = json.optBoolean(IS_STRAPPING) ? 1 : 0;

        if (!json.isNull(IS_DOCUMENTS_RETURN))
            item.isDocumentsReturn = json.optBoolean(IS_DOCUMENTS_RETURN) ? 1 : 0;

        if (!json.isNull(IS_LOADING))
            item.isLoading = json.optBoolean(IS_LOADING) ? 1 : 0;

        if (!json.isNull(IS_ALL_INCLUSIVE))
            item.isAllInclusive = json.optString(IS_ALL_INCLUSIVE);

        return item;
    }

    /**
     * Throws JSONException only when the string is not a JSON object; problems with single fields
     * are absorbed inside fromJson.
     */
    public static TemplateListServiceModel fromModelString(String json) throws JSONException {
        return fromJson(new JSONObject(json));
    }

    public boolean getIsDocumentsReturn() {
        return isDocumentsReturn != 0;
    }

    /**
     * Writes only 1 or 0, the same encoding fromJson produces, whereas a row loaded by fromCursor
     * may hold another nonzero value.
     */
    public TemplateListServiceModel setIsDocumentsReturn(boolean aIsDocumentsReturn) {
        if (aIsDocumentsReturn) isDocumentsReturn = 1;
        else isDocumentsReturn = 0;
        return this;
    }

    public boolean getIsHp() {
        return isHp != 0;
    }

    public TemplateListServiceModel setIsHp(boolean aIsHp) {
        if (aIsHp) isHp = 1;
        else isHp = 0;
        return this;
    }

    public boolean getIsInsurance() {
        return isInsurance != 0;
    }

    public TemplateListServiceModel setIsInsurance(boolean aIsInsurance) {
        if (aIsInsurance) isInsurance = 1;
        else isInsurance = 0;
        return this;
    }

    public boolean getIsLoading() {
        return isLoading != 0;
    }

    public TemplateListServiceModel setIsLoading(boolean aIsLoading) {
        if (aIsLoading) isLoading = 1;
        else isLoading = 0;
        return this;
    }

    public boolean getIsSealing() {
        return isSealing != 0;
    }

    public TemplateListServiceModel setIsSealing(boolean aIsSealing) {
        if (aIsSealing) isSealing = 1;
        else isSealing = 0;
        return this;
    }

    public boolean getIsStrapping() {
        return isStrapping != 0;
    }

    public TemplateListServiceModel setIsStrapping(boolean aIsStrapping) {
        if (aIsStrapping) isStrapping = 1;
        else isStrapping = 0;
        return this;
    }

    public Long getId() {
        return id;
    }

    public TemplateListServiceModel setId(Long aId) {
        id = aId;
        return this;
    }

    public String getIsAllInclusive() {
        return isAllInclusive;
    }

    public TemplateListServiceModel setIsAllInclusive(String aIsAllInclusive) {
        isAllInclusive = aIsAllInclusive;
        return this;
    }

    public int getIsHpPositionsCount() {
        return isHpPositionsCount;
    }

    public TemplateListServiceModel setIsHpPositionsCount(int aIsHpPositionsCount) {
        isHpPositionsCount = aIsHpPositionsCount;
        return this;
    }

    public double getIsInsurancePrice() {
        return isInsurancePrice;
    }

    public TemplateListServiceModel setIsInsurancePrice(double aIsInsurancePrice) {
        isInsurancePrice = aIsInsurancePrice;
        return this;
    }

    public int getIsSealingPositionsCount() {
        return isSealingPositionsCount;
    }

    public TemplateListServiceModel setIsSealingPositionsCount(int aIsSealingPositionsCount) {
        isSealingPositionsCount = aIsSealingPositionsCount;
        return this;
    }
}
