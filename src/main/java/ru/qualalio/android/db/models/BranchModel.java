/*
 * Stores a branch in the ORMLite table BRANCH_MODEL and builds it from a Cursor, an org.json
 * object or Gson text. Its warehouses are kept as one JSON array string in the warehouses column,
 * and warehouseModels is a lazily parsed cache of that string. getWarehouseModels and fill parse
 * it once, getWarehouseModelsFromJson reparses it and overwrites the cache, filterWarehouses
 * replaces the cache with a filtered subset, and release empties the cache so the next read parses
 * again.
 */
package ru.qualalio.android.db.models;

import android.database.Cursor;

import util.CursorReader;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.helper.Validator;

@DatabaseTable(tableName = "BRANCH_MODEL")
public class BranchModel {
    public static final String TITLE = "title";
    public static final String ADDRESS = "address";
    public static final String TIMEZONE = "timezone";
    public static final String POSTAL_CODE = "postalCode";
    public static final String COORDINATES = "coordinates";
    public static final String CLADR_CODE = "cladrCode";
    public static final String ID = "id";
    public static final String WAREHOUSES = "warehouses";
    public static final String BRANCH_CODE = "branchCode";
    public static final String BITRIX_ID = "bitrixId";

    @DatabaseField(columnName = TITLE)
    private String title;
    @DatabaseField(columnName = ADDRESS)
    private String address;
    @DatabaseField(columnName = TIMEZONE)
    private String timezone;
    @DatabaseField(columnName = POSTAL_CODE)
    private String postalCode;
    @DatabaseField(columnName = COORDINATES)
    private String coordinates;
    @DatabaseField(columnName = CLADR_CODE)
    private String cladrCode;
    @DatabaseField(columnName = ID)
    private String id;
    /**
     * bitrixId, not id, is the ORMLite primary key; id is an ordinary column.
     */
    @DatabaseField(columnName = BITRIX_ID, id = true)
    private String bitrixId;
    @DatabaseField(columnName = BRANCH_CODE)
    private String branchCode;
    @DatabaseField(columnName = WAREHOUSES)
    private String warehouses = "";
    /**
     * Not a database column; filled only from the warehouses text or by setWarehouseModels.
     */
    private List<WarehouseModel> warehouseModels;

    public static BranchModel fromCursor(Cursor cursor) {
        CursorReader cr = new CursorReader(cursor);
        BranchModel model = new BranchModel();
        model.id = cr.getString(ID);
        model.bitrixId = cr.getString(BITRIX_ID);
        model.title = cr.getString(TITLE);
        model.address = cr.getString(ADDRESS);
        model.timezone = cr.getString(TIMEZONE);
        model.postalCode = cr.getString(POSTAL_CODE);
        model.coordinates = cr.getString(COORDINATES);
        model.cladrCode = cr.getString(CLADR_CODE);
        model.branchCode = cr.getString(BRANCH_CODE);
        // A null column here leaves getWarehouseModels() and getWarehouseModelsFromJson() empty.
        model.warehouses = cr.getString(WAREHOUSES);
        return model;
    }

    /**
     * isNull is true both for a missing key and for JSON null, so such fields keep their defaults.
     * optString turns non-string values into text, so a warehouses array such as [{...}] is stored
     * as its JSON text, which getWarehouseModels later parses back.
     */
    public static BranchModel fromJson(JSONObject json) {
        BranchModel model = new BranchModel();

        if (!json.isNull("title")) {
            model.title = json.optString("title");
        }
        if (!json.isNull("address")) {
            model.address = json.optString("address");
        }
        if (!json.isNull("timezone")) {
            model.timezone = json.optString("timezone");
        }
        if (!json.isNull("postalCode")) {
            model.postalCode = json.optString("postalCode");
        }
        if (!json.isNull("coordinates")) {
            model.coordinates = json.optString("coordinates");
        }
        if (!json.isNull("cladrCode")) {
            model.cladrCode = json.optString("cladrCode");
        }
        if (!json.isNull("id")) {
            model.id = json.optString("id");
        }
        if (!json.isNull("bitrixId")) {
            model.bitrixId = json.optString("bitrixId");
        }
        if (!json.isNull("branchCode")) {
            model.branchCode = json.optString("branchCode");
        }
        if (!json.isNull("warehouses")) {
            model.warehouses = json.optString("warehouses");
        }

        return model;
    }

    public static BranchModel fromJsonString(String jsonString) {
        // Gson fills fields by their Java names through reflection, so none of the isNull checks
        // of fromJson apply here.
        return new Gson().fromJson(jsonString, BranchModel.class);
    }

    public static BranchModel fromModelString(String modelString) throws JSONException {
        // Throws JSONException if the text is not a JSON object; field parsing then follows
        // fromJson.
        return fromJson(new JSONObject(modelString));
    }

    /**
     * Always starts from a fresh parse of the warehouses text, not from the current cache, so a
     * second call with other calculator data filters the full set again. Warehouses without
     * restrictions are kept as they are; restricted ones stay only if Validator.areCargosValid
     * accepts the calculator data. Returns this for chaining.
     */
    public BranchModel filterWarehouses(PriceCalculatorData calculatorData) {
        List<WarehouseModel> warehouseModels = new ArrayList<>();
        for (WarehouseModel model : getWarehouseModelsFromJson()) {
            if (model.getIsRestrictions()) {
                if (Validator.areCargosValid(calculatorData, model)) {
                    warehouseModels.add(model);
                }
            } else {
                warehouseModels.add(model);
            }
        }
        setWarehouseModels(warehouseModels);
        return this;
    }

    public List<WarehouseModel> getWarehouseModels() {
        // Cached: parsing happens only while there is no list yet, so a list that filterWarehouses
        // left empty stays empty.
        if (warehouseModels != null) return warehouseModels;
        warehouseModels = new ArrayList<>();
        if (warehouses == null || warehouses.isEmpty())
            return warehouseModels;
        try {
            JSONArray warehouseModelsJsonArray = new JSONArray(warehouses);
            for (int j = 0; j < warehouseModelsJsonArray.length(); j++) {
                // Each element must be a JSON object. If, say, the third one is not, getJSONObject
                // throws, the first two models stay in the list and the rest are skipped.
                WarehouseModel model = WarehouseModel.fromJson(warehouseModelsJsonArray.getJSONObject(j));
                model.fill();
                warehouseModels.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return warehouseModels;
    }

    public List<WarehouseModel> getWarehouseModelsFromJson() {
        // Unlike getWarehouseModels, this parses on every call and replaces the cached list,
        // dropping any list set by filterWarehouses or setWarehouseModels.
        warehouseModels = new ArrayList<>();
        if (warehouses == null) return warehouseModels;
        if (warehouses.length() > 0) {
            try {
                JSONArray warehouseModelsJsonArray = new JSONArray(warehouses);
                for (int j = 0; j < warehouseModelsJsonArray.length(); j++) {
                    WarehouseModel model = WarehouseModel.fromJson(warehouseModelsJsonArray.getJSONObject(j));
                    model.fill();
                    warehouseModels.add(model);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return warehouseModels;
    }

    public void release() {
        // Releases each child before dropping the list; the null cache makes the next
        // getWarehouseModels call parse the warehouses text again.
        if (warehouseModels != null) {
            for (int i = 0; i < warehouseModels.size(); i++) {
                warehouseModels.get(i).release();
            }
            warehouseModels.clear();
            warehouseModels = null;
        }
    }

    public String getAddress() {
        return address;
    }

    public BranchModel setAddress(String p_value) {
        address = p_value;
        return this;
    }

    public String getBitrixId() {
        return bitrixId;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public BranchModel setBranchCode(String p_value) {
        branchCode = p_value;
        return this;
    }

    public String getCladrCode() {
        return cladrCode;
    }

    public BranchModel setCladrCode(String p_value) {
        cladrCode = p_value;
        return this;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public String getId() {
        return id;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public BranchModel setPostalCode(String p_value) {
        postalCode = p_value;
        return this;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * The only setter that returns nothing, so it cannot be chained.
     */
    public void setTimezone(String p_value) {
        timezone = p_value;
    }

    public String getTitle() {
        return title;
    }

    public BranchModel setTitle(String p_value) {
        title = p_value;
        return this;
    }

    private String getWarehouses() {
        return warehouses;
    }

    private BranchModel setWarehouses(String p_value) {
        warehouses = p_value;
        return this;
    }

    public void fill() {
        // Forces the one-time parse so later getWarehouseModels calls return the cached list.
        getWarehouseModels();
    }

    /**
     * Overrides the cache only; the warehouses column text stays as it was, so database writes
     * keep the unfiltered list.
     */
    public void setWarehouseModels(List<WarehouseModel> warehouseModels) {
        this.warehouseModels = warehouseModels;
    }
}
