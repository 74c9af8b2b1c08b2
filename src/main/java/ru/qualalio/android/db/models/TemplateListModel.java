/*
 * Represents a saved order template: sender and receiver city and title, cargo type, volume,
 * weight, position count, cargo-property flags stored as ints, a title, and services kept as JSON
 * object text. Instances are built from a database Cursor row, from a JSONObject, or from a JSON
 * string that fromModelString parses and passes to fromJson. getTemplateListServiceModel, also
 * reached through fill, parses services into a TemplateListServiceModel and caches it. The boolean
 * setters store 1 or 0, and the getters read any non-zero value as true.
 */
package ru.qualalio.android.db.models;

import android.database.Cursor;

import util.CursorReader;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable (tableName = "TEMPLATE_LIST_MODEL")
public class TemplateListModel {

    // Each name is the ORMLite column, the cursor column and the JSON key together, so renaming
    // one changes all three mappings.
    public static final String ID = "id";
    public static final String SENDER_CITY = "senderCity";
    public static final String SENDER_TITLE = "senderTitle";
    public static final String RECEIVER_CITY = "receiverCity";
    public static final String RECEIVER_TITLE = "receiverTitle";
    public static final String TYPE = "type";
    public static final String VOLUME = "volume";
    public static final String WEIGHT = "weight";
    public static final String POSITIONS_COUNT = "positionsCount";
    public static final String SERVICES = "services";
    public static final String IS_FRAGILE = "isFragile";
    public static final String IS_GLASS = "isGlass";
    public static final String IS_LIQUID = "isLiquid";
    public static final String IS_OTHER_TYPE = "isOtherType";
    public static final String IS_OPEN_CAR = "isOpenCar";
    public static final String IS_SIDE_LOAD = "isSideLoad";
    public static final String IS_SPECIAL_EQUIPMENT = "isSpecialEquipment";
    public static final String IS_UNCOVERED = "isUncovered";
    public static final String IS_DAY_BY_DAY = "isDayByDay";
    public static final String TITLE = "title";

    // id = true makes the supplied id the table key, with no generated value as in ServicesModel,
    // so every template needs its id set before it is saved.
    @DatabaseField(columnName = ID, id = true)
    private long id;

    @DatabaseField(columnName = SENDER_CITY)
    private String senderCity;

    @DatabaseField(columnName = SENDER_TITLE)
    private String senderTitle;

    @DatabaseField(columnName = RECEIVER_CITY)
    private String receiverCity;

    @DatabaseField(columnName = RECEIVER_TITLE)
    private String receiverTitle;

    @DatabaseField(columnName = TYPE)
    private int type;

    @DatabaseField(columnName = VOLUME)
    private double volume;

    @DatabaseField(columnName = WEIGHT)
    private double weight;

    @DatabaseField(columnName = POSITIONS_COUNT)
    private int positionsCount;

    // Holds JSON object text that getTemplateListServiceModel parses; only this text is stored,
    // never the parsed object.
    @DatabaseField(columnName = SERVICES)
    private String services;

    // The flags are stored as ints; the setters write 1 or 0, while fromCursor copies whatever
    // integer the row holds.
    @DatabaseField(columnName = IS_FRAGILE)
    private int isFragile;

    @DatabaseField(columnName = IS_GLASS)
    private int isGlass;

    @DatabaseField(columnName = IS_LIQUID)
    private int isLiquid;

    @DatabaseField(columnName = IS_OTHER_TYPE)
    private int isOtherType;

    @DatabaseField(columnName = IS_OPEN_CAR)
    private int isOpenCar;

    @DatabaseField(columnName = IS_SIDE_LOAD)
    private int isSideLoad;

    @DatabaseField(columnName = IS_SPECIAL_EQUIPMENT)
    private int isSpecialEquipment;

    @DatabaseField(columnName = IS_UNCOVERED)
    private int isUncovered;
    
    @DatabaseField(columnName = IS_DAY_BY_DAY)
    private int isDayByDay;

    @DatabaseField(columnName = TITLE)
    private String title;

    // Cache of the parsed services. It has no DatabaseField annotation, so it is not stored, and
    // it stays null until a parse of services succeeds.
    private TemplateListServiceModel templateListServiceModel;

    // Reads the row at the cursor's current position, which the caller must set first. The parsed
    // services object is left null until requested.
    public static TemplateListModel fromCursor(Cursor cursor) {
        final CursorReader cr = new CursorReader(cursor);

        TemplateListModel model = new TemplateListModel();
        model.setId(cr.readLong(ID));
        model.setSenderCity(cr.readString(SENDER_CITY));
        model.setSenderTitle(cr.readString(SENDER_TITLE));
        model.setReceiverCity(cr.readString(RECEIVER_CITY));
        model.setReceiverTitle(cr.readString(RECEIVER_TITLE));
        model.setType(cr.readInt(TYPE));
        model.setVolume(cr.readDouble(VOLUME));
        model.setWeight(cr.readDouble(WEIGHT));
        model.setPositionsCount(cr.readInt(POSITIONS_COUNT));
        model.setServices(cr.readString(SERVICES));
        // Assigned directly, so a stored value such as 2 is kept rather than normalized to 1; the
        // getters still treat it as true.
        model.isFragile = cr.readInt(IS_FRAGILE);
        model.isGlass = cr.readInt(IS_GLASS);
        model.isLiquid = cr.readInt(IS_LIQUID);
        model.isOtherType = cr.readInt(IS_OTHER_TYPE);
        model.isOpenCar = cr.readInt(IS_OPEN_CAR);
        model.isSideLoad = cr.readInt(IS_SIDE_LOAD);
        model.isSpecialEquipment = cr.readInt(IS_SPECIAL_EQUIPMENT);
        model.isUncovered = cr.readInt(IS_UNCOVERED);
        model.isDayByDay = cr.readInt(IS_DAY_BY_DAY);
        model.setTitle(cr.readString(TITLE));
        return model;
    }

    public static TemplateListModel fromJson(JSONObject jsonItem) {

        TemplateListModel model = new TemplateListModel();
        // If getLong cannot read the value, the exception is printed and id stays 0, which is then
        // the key this template would be saved under.
        if (!jsonItem.isNull(ID)) {
            try {
                model.setId(jsonItem.getLong(ID));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!jsonItem.isNull(SENDER_CITY)) {
            model.setSenderCity(jsonItem.optString(SENDER_CITY));
        }
        if (!jsonItem.isNull(SENDER_TITLE)) {
            model.setSenderTitle(jsonItem.optString(SENDER_TITLE));
        }
        if (!jsonItem.isNull(RECEIVER_CITY)) {
            model.setReceiverCity(jsonItem.optString(RECEIVER_CITY));
        }
        if (!jsonItem.isNull(RECEIVER_TITLE)) {
            model.setReceiverTitle(jsonItem.optString(RECEIVER_TITLE));
        }
        if (!jsonItem.isNull(TYPE)) {
            // optInt truncates decimals, e.g. 2.7 becomes 2, and falls back to 0 when the value
            // cannot be converted.
            model.setType(jsonItem.optInt(TYPE));
        }
        if (!jsonItem.isNull(VOLUME)) {
            // optDouble gives NaN when the value cannot be converted, and NaN is stored as the
            // volume.
            model.setVolume(jsonItem.optDouble(VOLUME));
        }
        if (!jsonItem.isNull(WEIGHT)) {
            model.setWeight(jsonItem.optDouble(WEIGHT));
        }
        if (!jsonItem.isNull(POSITIONS_COUNT)) {
            model.setPositionsCount(jsonItem.optInt(POSITIONS_COUNT));
        }
        if (!jsonItem.isNull(SERVICES)) {
            // A nested JSON object comes back as its JSON text, which getTemplateListServiceModel
            // later parses.
            model.setServices(jsonItem.optString(SERVICES));
        }
        if (!jsonItem.isNull(IS_FRAGILE)) {
            // Unlike fromCursor, the flags go through optBoolean and the setters, so the JSON must
            // carry true/false or the strings "true"/"false"; a numeric 1 reads as false and is
            // stored as 0.
            model.setIsFragile(jsonItem.optBoolean(IS_FRAGILE));
        }
        if (!jsonItem.isNull(IS_GLASS)) {
            model.setIsGlass(jsonItem.optBoolean(IS_GLASS));
        }
        if (!jsonItem.isNull(IS_LIQUID)) {
            model.setIsLiquid(jsonItem.optBoolean(IS_LIQUID));
        }
        if (!jsonItem.isNull(IS_OTHER_TYPE)) {
            model.setIsOtherType(jsonItem.optBoolean(IS_OTHER_TYPE));
        }
        if (!jsonItem.isNull(IS_OPEN_CAR)) {
            model.setIsOpenCar(jsonItem.optBoolean(IS_OPEN_CAR));
        }
        if (!jsonItem.isNull(IS_SIDE_LOAD)) {
            model.setIsSideLoad(jsonItem.optBoolean(IS_SIDE_LOAD));
        }
        if (!jsonItem.isNull(IS_SPECIAL_EQUIPMENT)) {
            model.setIsSpecialEquipment(jsonItem.optBoolean(IS_SPECIAL_EQUIPMENT));
        }
        if (!jsonItem.isNull(IS_UNCOVERED)) {
            model.setIsUncovered(jsonItem.optBoolean(IS_UNCOVERED));
        }
        if (!jsonItem.isNull(IS_DAY_BY_DAY)) {
            model.setIsDayByDay(jsonItem.optBoolean(IS_DAY_BY_DAY));
        }
        if (!jsonItem.isNull(TITLE)) {
            model.setTitle(jsonItem.optString(TITLE));
        }
        return model;
    }

    public static TemplateListModel fromModelString(String jsonContent) throws JSONException {
        // Malformed JSON throws JSONException from here; fromJson then skips or defaults
        // individual bad fields instead of failing.
        JSONObject jsonItem = new JSONObject(jsonContent);
        return fromJson(jsonItem);
    }

    /**
     * Получение объекта, описывающего услуги, возможные к подключению в шаблоне по заказу
     *
     * @return TemplateListServiceModel - возвращаемый объект
     */
    public TemplateListServiceModel getTemplateListServiceModel() {
        // Returns null, not an empty object, when services is null or empty, so callers must check
        // for it. On a JSON error the exception is printed and null is returned; the cache stays
        // null, so each later call tries the parse again.
        if (templateListServiceModel == null) {
            if (services != null && services.length() > 0) {
                try {
                    templateListServiceModel = TemplateListServiceModel.fromJson(new JSONObject(services));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return templateListServiceModel;
    }

    /**
     * "Опрос" классов, на которые ссылается данный класс с целью заполнения результатов парсинга JSON в поле services
     */
    public void fill() {
        // Called only for its side effect: it forces services to be parsed and cached now.
        getTemplateListServiceModel();
    }

    public long getId() {
        return id;
    }

    // Any non-zero stored value reads as true.
    public boolean getIsDayByDay() {
        return isDayByDay != 0;
    }

    public boolean getIsFragile() {
        return isFragile != 0;
    }

    public boolean getIsGlass() {
        return isGlass != 0;
    }

    public boolean getIsLiquid() {
        return isLiquid != 0;
    }

    public boolean getIsOpenCar() {
        return isOpenCar != 0;
    }

    public boolean getIsOtherType() {
        return isOtherType != 0;
    }

    public boolean getIsSideLoad() {
        return isSideLoad != 0;
    }

    public boolean getIsSpecialEquipment() {
        return isSpecialEquipment != 0;
    }

    public boolean getIsUncovered() {
        return isUncovered != 0;
    }

    public int getPositionsCount() {
        return positionsCount;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public String getReceiverTitle() {
        return receiverTitle;
    }

    public String getSenderCity() {
        return senderCity;
    }

    public String getSenderTitle() {
        return senderTitle;
    }

    public String getServices() {
        return services;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public double getVolume() {
        return volume;
    }

    public double getWeight() {
        return weight;
    }

    // id is the table key, so changing it makes a later save or update address a different row.
    public TemplateListModel setId(long id) {
        this.id = id;
        return this;
    }

    // Stores only 1 or 0, whatever a cursor row might have held.
    public TemplateListModel setIsDayByDay(boolean isDayByDay) {
        if (isDayByDay)
            this.isDayByDay = 1;
        else
            this.isDayByDay = 0;
        return this;
    }

    public TemplateListModel setIsFragile(boolean isFragile) {
        if (isFragile)
            this.isFragile = 1;
        else
            this.isFragile = 0;
        return this;
    }

    public TemplateListModel setIsGlass(boolean isGlass) {
        if (isGlass)
            this.isGlass = 1;
        else
            this.isGlass = 0;
        return this;
    }

    public TemplateListModel setIsLiquid(boolean isLiquid) {
        if (isLiquid)
            this.isLiquid = 1;
        else
            this.isLiquid = 0;
        return this;
    }

    public TemplateListModel setIsOpenCar(boolean isOpenCar) {
        if (isOpenCar)
            this.isOpenCar = 1;
        else
            this.isOpenCar = 0;
        return this;
    }

    public TemplateListModel setIsOtherType(boolean isOtherType) {
        if (isOtherType)
            this.isOtherType = 1;
        else
            this.isOtherType = 0;
        return this;
    }

    public TemplateListModel setIsSideLoad(boolean isSideLoad) {
        if (isSideLoad)
            this.isSideLoad = 1;
        else
            this.isSideLoad = 0;
        return this;
    }

    public TemplateListModel setIsSpecialEquipment(boolean isSpecialEquipment) {
        if (isSpecialEquipment)
            this.isSpecialEquipment = 1;
        else
            this.isSpecialEquipment = 0;
        return this;
    }

    public TemplateListModel setIsUncovered(boolean isUncovered) {
        if (isUncovered)
            this.isUncovered = 1;
        else
            this.isUncovered = 0;
        return this;
    }

    public TemplateListModel setPositionsCount(int positionsCount) {
        this.positionsCount = positionsCount;
        return this;
    }

    public TemplateListModel setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
        return this;
    }

    public TemplateListModel setReceiverTitle(String receiverTitle) {
        this.receiverTitle = receiverTitle;
        return this;
    }

    public TemplateListModel setSenderCity(String senderCity) {
        this.senderCity = senderCity;
        return this;
    }

    public TemplateListModel setSenderTitle(String senderTitle) {
        this.senderTitle = senderTitle;
        return this;
    }

    // Does not reset the cached parsed services, so once getTemplateListServiceModel has parsed
    // successfully it keeps returning the object built from the earlier text.
    public TemplateListModel setServices(String services) {
        this.services = services;
        return this;
    }

    public TemplateListModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public TemplateListModel setType(int type) {
        this.type = type;
        return this;
    }

    public TemplateListModel setVolume(double volume) {
        this.volume = volume;
        return this;
    }

    public TemplateListModel setWeight(double weight) {
        this.weight = weight;
        return this;
    }
}
