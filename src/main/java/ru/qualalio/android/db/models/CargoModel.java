/*
 * Maps one cargo item between a server JSON object, an ORMLite table row and a Cursor, with the
 * same string constants serving as JSON keys and column names. Codes, bar codes and the
 * description are kept as text, while amounts, weight and volume are doubles that default to zero
 * when absent. The positionBarCodes column holds a JSON array as text; getPositionBarCodesList
 * parses it once into a cached list, which fill() builds eagerly and release() discards. The
 * cached field is not transient, so an already-built list travels with an instance when it is
 * serialized.
 */
package ru.qualalio.android.db.models;

import android.database.Cursor;

import util.CursorReader;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "CARGO_MODEL")
public class CargoModel implements Serializable{

    public static final String ID                   = "id";
    public static final String CODE                 = "code";
    public static final String PRELIMINARY_CODE     = "preliminaryCode";
    public static final String CARGO_BAR_CODE       = "cargoBarCode";
    public static final String POSITION_BAR_CODES   = "positionBarCodes";
    public static final String PARENT_CARGO_CODE    = "parentCargoCode";
    public static final String AMOUNT               = "amount";
    public static final String AMOUNT_PROCESSED     = "amountProcessed";
    public static final String WEIGHT               = "weight";
    public static final String VOLUME               = "volume";
    public static final String DESCRIPTION          = "description";
    public static final String ORDER_NUMBER         = "orderNumber";



    /**
     * Generated on insert; null for a new object until it is saved or read from JSON or a cursor.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Long id;
    @DatabaseField(columnName = CODE)
    private String code;
    @DatabaseField(columnName = PRELIMINARY_CODE)
    private String preliminaryCode;
    @DatabaseField(columnName = CARGO_BAR_CODE)
    private String cargoBarCode;
    @DatabaseField(columnName = POSITION_BAR_CODES)
    private String positionBarCodes;
    @DatabaseField(columnName = PARENT_CARGO_CODE)
    private String parentCargoCode;
    /**
     * These are primitive doubles, so a missing or JSON-null value leaves 0.0.
     */
    @DatabaseField(columnName = AMOUNT)
    private double amount;
    @DatabaseField(columnName = AMOUNT_PROCESSED)
    private double amountProcessed;
    @DatabaseField(columnName = WEIGHT)
    private double weight;
    @DatabaseField(columnName = VOLUME)
    private double volume;
    @DatabaseField(columnName = DESCRIPTION)
    private String description;
    @DatabaseField(columnName = ORDER_NUMBER)
    private String orderNumber;

    /**
     * In-memory cache of the parsed positionBarCodes array, not a database column; null means not
     * parsed yet.
     */
    private List<String> positionBarCodesList;

    public CargoModel() {
    }

    /// static parsers

    public static CargoModel fromModelString(String model) throws JSONException {
        // Throws JSONException if the text is not a JSON object.
        return fromJson(new JSONObject(model));
    }

    public static CargoModel fromJson(JSONObject json){
        CargoModel ret = new CargoModel();
        // A missing key or JSON null leaves the field unset; a non-numeric id is logged and id
        // stays null.
        if (!json.isNull(ID)) {
            try {
                ret.setId(json.getLong(ID));
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (!json.isNull(CODE)) {
            ret.setCode(json.optString(CODE));
        }
        if (!json.isNull(PRELIMINARY_CODE)) {
            ret.setPreliminaryCode(json.optString(PRELIMINARY_CODE));
        }
        if (!json.isNull(CARGO_BAR_CODE)) {
            ret.setCargoBarCode(json.optString(CARGO_BAR_CODE));
        }
        if (!json.isNull(POSITION_BAR_CODES)) {
            ret.setPositionBarCodes(json.optString(POSITION_BAR_CODES));
        }
        if (!json.isNull(PARENT_CARGO_CODE)) {
            ret.setParentCargoCode(json.optString(PARENT_CARGO_CODE));
        }
        if (!json.isNull(AMOUNT)) {
            // optDouble returns NaN when the value is not a number, so a value such as "abc" is
            // stored as NaN rather than skipped.
            ret.setAmount(json.optDouble(AMOUNT));
        }
        if (!json.isNull(AMOUNT_PROCESSED)) {
            ret.setAmountProcessed(json.optDouble(AMOUNT_PROCESSED));
        }
        if (!json.isNull(WEIGHT)) {
            ret.setWeight(json.optDouble(WEIGHT));
        }
        if (!json.isNull(VOLUME)) {
            ret.setVolume(json.optDouble(VOLUME));
        }
        if (!json.isNull(DESCRIPTION)) {
            ret.setDescription(json.optString(DESCRIPTION));
        }
        if (!json.isNull(ORDER_NUMBER)) {
            ret.setOrderNumber(json.optString(ORDER_NUMBER));
        }
        return ret;
    }

    public static CargoModel fromCursor(Cursor cursor){

        CursorReader cursorReader = new CursorReader(cursor);

        CargoModel ret = new CargoModel();

        // Reads each column by its constant name through CursorReader and chains the setters; the
        // bar code list is not built here.
        ret.setId(cursorReader.getLong(ID))
                .setCode(cursorReader.getString(CODE))
                .setPreliminaryCode(cursorReader.getString(PRELIMINARY_CODE))
                .setCargoBarCode(cursorReader.getString(CARGO_BAR_CODE))
                .setPositionBarCodes(cursorReader.getString(POSITION_BAR_CODES))
                .setParentCargoCode(cursorReader.getString(PARENT_CARGO_CODE))
                .setAmount(cursorReader.getDouble(AMOUNT))
                .setAmountProcessed(cursorReader.getDouble(AMOUNT_PROCESSED))
                .setWeight(cursorReader.getDouble(WEIGHT))
                .setVolume(cursorReader.getDouble(VOLUME))
                .setDescription(cursorReader.getString(DESCRIPTION))
                .setOrderNumber(cursorReader.getString(ORDER_NUMBER));

        return ret;
    }

    /// getters / setters

    public int getAmount() {
        // Truncates toward zero, so 2.9 becomes 2 and -1.5 becomes -1; a NaN amount becomes 0
        // under Java's cast rules.
        return (int) amount;
    }

    public double getAmountProcessed() {
        return amountProcessed;
    }

    public String getCargoBarCode() {
        return cargoBarCode;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getParentCargoCode() {
        return parentCargoCode;
    }

    public String getPositionBarCodes() {
        return positionBarCodes;
    }

    public String getPreliminaryCode() {
        return preliminaryCode;
    }

    public double getVolume() {
        return volume;
    }

    public double getWeight() {
        return weight;
    }

    public CargoModel setAmount(double amount) {
        this.amount = amount;
        return this;
    }

    public CargoModel setAmountProcessed(double amountProcessed) {
        this.amountProcessed = amountProcessed;
        return this;
    }

    public CargoModel setCargoBarCode(String cargoBarCode) {
        this.cargoBarCode = cargoBarCode;
        return this;
    }

    public CargoModel setCode(String code) {
        this.code = code;
        return this;
    }

    public CargoModel setDescription(String description) {
        this.description = description;
        return this;
    }

    public CargoModel setId(Long id) {
        this.id = id;
        return this;
    }

    public CargoModel setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    public CargoModel setParentCargoCode(String parentCargoCode) {
        this.parentCargoCode = parentCargoCode;
        return this;
    }

    /**
     * Changing the raw text does not refresh a list that is already built; call release() first so
     * the next read parses the new value.
     */
    public CargoModel setPositionBarCodes(String positionBarCodes) {
        this.positionBarCodes = positionBarCodes;
        return this;
    }

    public CargoModel setPreliminaryCode(String preliminaryCode) {
        this.preliminaryCode = preliminaryCode;
        return this;
    }

    public CargoModel setVolume(double volume) {
        this.volume = volume;
        return this;
    }

    public CargoModel setWeight(double weight) {
        this.weight = weight;
        return this;
    }

    /// complex functions

    public void fill(){
        // Builds the bar code list now instead of on first access.
        getPositionBarCodesList();
    }

    public void release(){
        // Clearing empties the same list object that any caller still holds, and nulling the field
        // forces a fresh parse on the next access.
        if(positionBarCodesList != null){
            positionBarCodesList.clear();
            positionBarCodesList = null;
        }
    }

    public boolean isRequest(){
        // Requires code to be set. Returns true when code contains an uppercase N or an asterisk,
        // so "N12" and "7*3" qualify but "n12" does not.
        return this.code.contains("N") || this.code.contains("*");
    }

    public List<String> getPositionBarCodesList(){
        // Builds the list once; later calls return the same mutable instance until release().
        if(positionBarCodesList == null){
            positionBarCodesList = new ArrayList<>();
            // Null or empty text yields an empty list without any parsing.
            if(getPositionBarCodes() != null && getPositionBarCodes().length() > 0){
                try {
                    // Expects text such as ["A1","B2"], which gives the list A1, B2. Text that is
                    // not a JSON array throws before any item is added; the error is logged, and
                    // the empty list stays cached.
                    JSONArray list = new JSONArray(getPositionBarCodes());
                    for (int i = 0; i < list.length(); i++) {
                        // getString turns non-string elements into text, so a number 42 becomes
                        // "42".
                        positionBarCodesList.add(list.getString(i));
                    }
                }catch (JSONException ex){
                    ex.printStackTrace();
                }
            }
        }
        return positionBarCodesList;
    }


}
