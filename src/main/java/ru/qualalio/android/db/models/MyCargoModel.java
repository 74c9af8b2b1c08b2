/*
 * Holds one cargo record as an ORMLite-mapped row of the MY_CARGO_MODEL table and fills it from
 * four sources: a JSON string or object, a database Cursor, a CargoDataModel made of sub-models,
 * and an Android Parcel. The string constants serve as database column names, JSON keys and cursor
 * column names at once, so renaming one changes all three formats. Chaining setters return the
 * same instance, while the static factories assign fields directly. The twenty-four scalar fields
 * travel through a Parcel and the cursor; the tracking flag, debt list and client actions are not
 * read from either.
 */
package ru.qualalio.android.db.models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import util.CursorReader;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.qualalio.android.network.model2.response.ClientCargoAction;

/**
 * Table name used by ORMLite for persisting instances; the column constants below must stay in
 * step with the columns of this table.
 */
@DatabaseTable(tableName = "MY_CARGO_MODEL")
public class MyCargoModel implements Parcelable {

    /**
     * Each constant is a column name for the annotated field of the same meaning, the JSON key
     * read in fromJson, and the column name read in fromCursor. Changing a value here affects all
     * three at once and breaks rows or JSON written with the old name.
     */
    public static final String ID = "id";
    public static final String CODE = "code";
    public static final String CARGO_STATUS = "cargoStatus";
    public static final String DESCRIPTION = "description";
    public static final String POSITIONS_COUNT = "positionsCount";
    public static final String SUM = "sum";
    public static final String WEIGHT = "weight";
    public static final String VOLUME = "volume";
    public static final String SENDER_TITLE = "senderTitle";
    public static final String SENDER_CITY = "senderCity";
    public static final String RECEIVER_TITLE = "receiverTitle";
    public static final String RECEIVER_CITY = "receiverCity";
    public static final String TAKE_ON_STOCK_DATE_TIME = "takeOnStockDateTime";
    public static final String ARRIVAL_DATE_TIME = "arrivalDateTime";
    public static final String GIVE_OUT_DATE_TIME = "giveOutDateTime";
    public static final String ARRIVAL_PLAN_DATE_TIME = "arrivalPlanDateTime";
    public static final String SENDING_DATE_TIME = "sendingDateTime";
    public static final String FILL_START_DATE_TIME = "fillStartDateTime";
    public static final String GIVE_OUT_ACTUAL_DATE_TIME = "giveOutActualDateTime";
    public static final String ORDER_NUMBER = "orderNumber";
    public static final String BAR_CODE = "barCode";
    public static final String CALL_STATUS = "callStatus";
    public static final String CALL_STATUS_DATE = "callStatusDate";
    public static final String STORAGE = "storage";
    public static final String IS_TRACKED = "isTracked";
    public static final String DEBTLIST = "debtlist";
    public static final String CLIENT_ACTIONS = "clientActions";

    /**
     * ORMLite assigns this key when the row is created, so it is null on a fresh instance until it
     * is saved or set from JSON, a Parcel, a cursor or a CargoDataModel.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Long id;

    @DatabaseField(columnName = CODE)
    private String code;

    @DatabaseField(columnName = CARGO_STATUS)
    private String cargoStatus;

    @DatabaseField(columnName = DESCRIPTION)
    private String description;

    /**
     * Primitive numeric fields default to 0 (and 0.0 for weight and volume) whenever a source does
     * not supply them.
     */
    @DatabaseField(columnName = POSITIONS_COUNT)
    private int positionsCount;

    @DatabaseField(columnName = SUM)
    private int sum;

    @DatabaseField(columnName = WEIGHT)
    private double weight;

    @DatabaseField(columnName = VOLUME)
    private double volume;

    @DatabaseField(columnName = SENDER_TITLE)
    private String senderTitle;

    @DatabaseField(columnName = SENDER_CITY)
    private String senderCity;

    @DatabaseField(columnName = RECEIVER_TITLE)
    private String receiverTitle;

    @DatabaseField(columnName = RECEIVER_CITY)
    private String receiverCity;

    @DatabaseField(columnName = TAKE_ON_STOCK_DATE_TIME)
    private String takeOnStockDateTime;

    @DatabaseField(columnName = ARRIVAL_DATE_TIME)
    private String arrivalDateTime;

    @DatabaseField(columnName = GIVE_OUT_DATE_TIME)
    private String giveOutDateTime;

    @DatabaseField(columnName = ARRIVAL_PLAN_DATE_TIME)
    private String arrivalPlanDateTime;

    @DatabaseField(columnName = SENDING_DATE_TIME)
    private String sendingDateTime;

    @DatabaseField(columnName = FILL_START_DATE_TIME)
    private String fillStartDateTime;

    @DatabaseField(columnName = GIVE_OUT_ACTUAL_DATE_TIME)
    private String giveOutActualDateTime;

    @DatabaseField(columnName = ORDER_NUMBER)
    private String orderNumber;

    @DatabaseField(columnName = BAR_CODE)
    private String barCode;

    @DatabaseField(columnName = CALL_STATUS)
    private String callStatus;

    @DatabaseField(columnName = CALL_STATUS_DATE)
    private String callStatusDate;

    @DatabaseField(columnName = STORAGE)
    private String storage;

    /**
     * Not annotated, so ORMLite does not store it. It starts as an empty list and stays non-null
     * unless a caller assigns null, since fromJson only replaces it with a new list.
     */
    public List<DebtModel> debtlist = new ArrayList<>();

    /**
     * Not annotated, so it is not stored in the table; it is set only by setTracked or by fromJson
     * and defaults to false.
     */
    private boolean isTracked;

    /**
     * Stored through SerializableCollectionsType; with no columnName the column takes the field
     * name, which equals CLIENT_ACTIONS. It is null until setClientActions or fromJson assigns it.
     */
    @DatabaseField(persisterClass =  SerializableCollectionsType.class)
    private List<ClientCargoAction> clientActions;

    /**
     * ORMLite builds rows through this no-argument constructor before filling the annotated
     * fields.
     */
    public MyCargoModel() {
    }

    /**
     * Every set method up to setStorage returns this, so calls can be chained, as in new
     * MyCargoModel().setId(5L).setCode("A1").
     */
    public MyCargoModel setId(Long id) {
        this.id = id;
        return this;
    }

    public MyCargoModel setCode(String code) {
        this.code = code;
        return this;
    }

    public MyCargoModel setCargoStatus(String cargoStatus) {
        this.cargoStatus = cargoStatus;
        return this;
    }

    public MyCargoModel setDescription(String description) {
        this.description = description;
        return this;
    }

    public MyCargoModel setPositionsCount(int positionsCount) {
        this.positionsCount = positionsCount;
        return this;
    }

    public MyCargoModel setSum(int sum) {
        this.sum = sum;
        return this;
    }

    public MyCargoModel setWeight(double weight) {
        this.weight = weight;
        return this;
    }

    public MyCargoModel setVolume(double volume) {
        this.volume = volume;
        return this;
    }

    public MyCargoModel setSenderTitle(String senderTitle) {
        this.senderTitle = senderTitle;
        return this;
    }

    public MyCargoModel setSenderCity(String senderCity) {
        this.senderCity = senderCity;
        return this;
    }

    public MyCargoModel setReceiverTitle(String receiverTitle) {
        this.receiverTitle = receiverTitle;
        return this;
    }

    public MyCargoModel setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
        return this;
    }

    public MyCargoModel setTakeOnStockDateTime(String takeOnStockDateTime) {
        this.takeOnStockDateTime = takeOnStockDateTime;
        return this;
    }

    public MyCargoModel setArrivalDateTime(String arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
        return this;
    }

    public MyCargoModel setGiveOutDateTime(String giveOutDateTime) {
        this.giveOutDateTime = giveOutDateTime;
        return this;
    }

    public MyCargoModel setArrivalPlanDateTime(String arrivalPlanDateTime) {
        this.arrivalPlanDateTime = arrivalPlanDateTime;
        return this;
    }

    public MyCargoModel setSendingDateTime(String sendingDateTime) {
        this.sendingDateTime = sendingDateTime;
        return this;
    }

    public MyCargoModel setFillStartDateTime(String fillStartDateTime) {
        this.fillStartDateTime = fillStartDateTime;
        return this;
    }

    public MyCargoModel setGiveOutActualDateTime(String giveOutActualDateTime) {
        this.giveOutActualDateTime = giveOutActualDateTime;
        return this;
    }

    public MyCargoModel setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    public MyCargoModel setBarCode(String barCode) {
        this.barCode = barCode;
        return this;
    }

    public MyCargoModel setCallStatus(String callStatus) {
        this.callStatus = callStatus;
        return this;
    }

    public MyCargoModel setCallStatusDate(String callStatusDate) {
        this.callStatusDate = callStatusDate;
        return this;
    }

    public MyCargoModel setStorage(String storage) {
        this.storage = storage;
        return this;
    }

    /**
     * Unlike the chaining setters, this one and setClientActions return void and cannot be used in
     * a chain.
     */
    public void setTracked(boolean tracked) {
        isTracked = tracked;
    }

    public void setClientActions(List<ClientCargoAction> clientActions) {
        this.clientActions = clientActions;
    }

    /**
     * Throws JSONException only when the text is not a valid JSON object; once parsed, fromJson
     * reports its own errors by printing rather than throwing.
     */
    public static MyCargoModel fromModelString(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        return fromJson(jsonObject);
    }

    /**
     * Builds a model from a parsed object. Each key is read only when isNull is false, which in
     * org.json means the key exists and is not JSON null, so an absent key leaves the default:
     * null for strings, 0 for numbers, false for the flag.
     */
    @SuppressWarnings("WeakerAccess")
    public static MyCargoModel fromJson(JSONObject object) {
        MyCargoModel result = new MyCargoModel();
        // getLong also accepts numeric strings, so "12" gives 12; a value such as "abc" throws, is
        // caught and printed, and id stays null.
        if (!object.isNull(MyCargoModel.ID)) {
            try {
                result.id = object.getLong(MyCargoModel.ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // optString turns non-string values into text, so a JSON number 42 is stored as "42".
        if (!object.isNull(MyCargoModel.CODE)) {
            result.code = object.optString(MyCargoModel.CODE);
        }
        if (!object.isNull(MyCargoModel.CARGO_STATUS)) {
            result.cargoStatus = object.optString(MyCargoModel.CARGO_STATUS);
        }
        if (!object.isNull(MyCargoModel.DESCRIPTION)) {
            result.description = object.optString(MyCargoModel.DESCRIPTION);
        }
        // optInt returns 0 when the value cannot be converted and truncates decimals, so 3.7
        // becomes 3 and "n/a" becomes 0.
        if (!object.isNull(MyCargoModel.POSITIONS_COUNT)) {
            result.positionsCount = object.optInt(MyCargoModel.POSITIONS_COUNT);
        }
        if (!object.isNull(MyCargoModel.SUM)) {
            result.sum = object.optInt(MyCargoModel.SUM);
        }
        // optDouble returns NaN when the value cannot be converted, so weight or volume can be NaN
        // after parsing.
        if (!object.isNull(MyCargoModel.WEIGHT)) {
            result.weight = object.optDouble(MyCargoModel.WEIGHT);
        }
        if (!object.isNull(MyCargoModel.VOLUME)) {
            result.volume = object.optDouble(MyCargoModel.VOLUME);
        }
        if (!object.isNull(MyCargoModel.SENDER_TITLE)) {
            result.senderTitle = object.optString(MyCargoModel.SENDER_TITLE);
        }
        if (!object.isNull(MyCargoModel.SENDER_CITY)) {
            result.senderCity = object.optString(MyCargoModel.SENDER_CITY);
        }
        if (!object.isNull(MyCargoModel.RECEIVER_TITLE)) {
            result.receiverTitle = object.optString(MyCargoModel.RECEIVER_TITLE);
        }
        if (!object.isNull(MyCargoModel.RECEIVER_CITY)) {
            result.receiverCity = object.optString(MyCargoModel.RECEIVER_CITY);
        }
        if (!object.isNull(MyCargoModel.TAKE_ON_STOCK_DATE_TIME)) {
            result.takeOnStockDateTime = object.optString(MyCargoModel.TAKE_ON_STOCK_DATE_TIME);
        }
        if (!object.isNull(MyCargoModel.ARRIVAL_DATE_TIME)) {
            result.arrivalDateTime = object.optString(MyCargoModel.ARRIVAL_DATE_TIME);
        }
        if (!object.isNull(MyCargoModel.GIVE_OUT_DATE_TIME)) {
            result.giveOutDateTime = object.optString(MyCargoModel.GIVE_OUT_DATE_TIME);
        }
        if (!object.isNull(MyCargoModel.ARRIVAL_PLAN_DATE_TIME)) {
            result.arrivalPlanDateTime = object.optString(MyCargoModel.ARRIVAL_PLAN_DATE_TIME);
        }
        if (!object.isNull(MyCargoModel.SENDING_DATE_TIME)) {
            result.sendingDateTime = object.optString(MyCargoModel.SENDING_DATE_TIME);
        }
        if (!object.isNull(MyCargoModel.FILL_START_DATE_TIME)) {
            result.fillStartDateTime = object.optString(MyCargoModel.FILL_START_DATE_TIME);
        }
        if (!object.isNull(MyCargoModel.GIVE_OUT_ACTUAL_DATE_TIME)) {
            result.giveOutActualDateTime = object.optString(MyCargoModel.GIVE_OUT_ACTUAL_DATE_TIME);
        }
        if (!object.isNull(MyCargoModel.ORDER_NUMBER)) {
            result.orderNumber = object.optString(MyCargoModel.ORDER_NUMBER);
        }
        if (!object.isNull(MyCargoModel.BAR_CODE)) {
            result.barCode = object.optString(MyCargoModel.BAR_CODE);
        }
        if (!object.isNull(MyCargoModel.CALL_STATUS)) {
            result.callStatus = object.optString(MyCargoModel.CALL_STATUS);
        }
        if (!object.isNull(MyCargoModel.CALL_STATUS_DATE)) {
            result.callStatusDate = object.optString(MyCargoModel.CALL_STATUS_DATE);
        }
        if (!object.isNull(MyCargoModel.STORAGE)) {
            result.storage = object.optString(MyCargoModel.STORAGE);
        }
        // optBoolean yields true only for true or the string "true" in any case; any other value
        // gives false.
        if (!object.isNull(MyCargoModel.IS_TRACKED)) {
            result.isTracked = object.optBoolean(MyCargoModel.IS_TRACKED);
        }
        // When the key holds something other than an array, optJSONArray returns null and
        // clientActions becomes an empty list rather than staying null.
        if (!object.isNull(MyCargoModel.CLIENT_ACTIONS)) {
            JSONArray actionsJson = object.optJSONArray(MyCargoModel.CLIENT_ACTIONS);
            ArrayList<ClientCargoAction> actionList = new ArrayList<>();
            if (actionsJson != null) {
                for (int i = 0, length = actionsJson.length(); i < length; i++) {
                    try {
                        // Each element is cast as returned by get(i); a JSONException or
                        // ClassCastException for one index is caught and printed, and the loop
                        // goes on with the next element, so the list can end up shorter than the array.
                        actionList.add((ClientCargoAction) actionsJson.get(i));
                    } catch (JSONException | ClassCastException e) {
                        e.printStackTrace();
                    }
                }
            }
            result.setClientActions(actionList);
        }

        // When the key is absent or null, the initial empty debt list is kept; otherwise it is
        // replaced by a new list built the same way as the client actions.
        if (!object.isNull(MyCargoModel.DEBTLIST)) {
            JSONArray debtlistJson = object.optJSONArray(MyCargoModel.DEBTLIST);
            ArrayList<DebtModel> debtmodels = new ArrayList<>();
            if (debtlistJson != null) {
                for (int i = 0, length = debtlistJson.length(); i < length; i++) {
                    try {
                        debtmodels.add((DebtModel) debtlistJson.get(i));
                    } catch (JSONException | ClassCastException e) {
                        e.printStackTrace();
                    }
                }
            }
            result.debtlist = debtmodels;
        }
        return result;
    }

    public Long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getCargoStatus() {
        return cargoStatus;
    }

    /**
     * Returns the status text before the first "(", keeping any space in front of it: "Delivered
     * (stock 3)" gives "Delivered ", "(x)" gives an empty string, and text without "(" comes back
     * unchanged.
     */
    public String getShortCargoStatus() {
        // cargoStatus must be non-null here, since contains is called on it directly.
        if (cargoStatus.contains("(")) {
            return cargoStatus.substring(0, cargoStatus.indexOf("("));
        } else {
            return cargoStatus;
        }
    }

    public String getDescription() {
        return description;
    }

    public int getPositionsCount() {
        return positionsCount;
    }

    public int getSum() {
        return sum;
    }

    public double getWeight() {
        return weight;
    }

    public double getVolume() {
        return volume;
    }

    public String getSenderTitle() {
        return senderTitle;
    }

    public String getSenderCity() {
        return senderCity;
    }

    public String getReceiverTitle() {
        return receiverTitle;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public String getTakeOnStockDateTime() {
        return takeOnStockDateTime;
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public String getGiveOutDateTime() {
        return giveOutDateTime;
    }

    public String getArrivalPlanDateTime() {
        return arrivalPlanDateTime;
    }

    public String getSendingDateTime() {
        return sendingDateTime;
    }

    public String getFillStartDateTime() {
        return fillStartDateTime;
    }

    public String getGiveOutActualDateTime() {
        return giveOutActualDateTime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public String getCallStatusDate() {
        return callStatusDate;
    }

    public String getStorage() {
        return storage;
    }

    public boolean isTracked() {
        return isTracked;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show in this model; it is null
     * when nothing assigned it.
     */
    public List<ClientCargoAction> getClientActions() {
        return clientActions;

    }

    /**
     * Builds a single-line dump for logging; isTracked is left out, while debtlist and
     * clientActions are printed through their own toString.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MyCargoModel{");
        sb.append("id=").append(id);
        sb.append(", code='").append(code).append('\'');
        sb.append(", cargoStatus='").append(cargoStatus).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", positionsCount=").append(positionsCount);
        sb.append(", sum=").append(sum);
        sb.append(", weight=").append(weight);
        sb.append(", volume=").append(volume);
        sb.append(", senderTitle='").append(senderTitle).append('\'');
        sb.append(", senderCity='").append(senderCity).append('\'');
        sb.append(", receiverTitle='").append(receiverTitle).append('\'');
        sb.append(", receiverCity='").append(receiverCity).append('\'');
        sb.append(", takeOnStockDateTime='").append(takeOnStockDateTime).append('\'');
        sb.append(", arrivalDateTime='").append(arrivalDateTime).append('\'');
        sb.append(", giveOutDateTime='").append(giveOutDateTime).append('\'');
        sb.append(", arrivalPlanDateTime='").append(arrivalPlanDateTime).append('\'');
        sb.append(", sendingDateTime='").append(sendingDateTime).append('\'');
        sb.append(", fillStartDateTime='").append(fillStartDateTime).append('\'');
        sb.append(", giveOutActualDateTime='").append(giveOutActualDateTime).append('\'');
        sb.append(", orderNumber='").append(orderNumber).append('\'');
        sb.append(", barCode='").append(barCode).append('\'');
        sb.append(", callStatus='").append(callStatus).append('\'');
        sb.append(", callStatusDate='").append(callStatusDate).append('\'');
        sb.append(", storage='").append(storage).append('\'');
        sb.append(", debtlist=").append(debtlist);
        sb.append(", clientActions=").append(clientActions);
        sb.append('}');
        return sb.toString();
    }

    /**
     * 0 means the written data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twenty-four scalar fields in a fixed order that the Parcel constructor must read
     * back exactly; adding, removing or reordering a write without the matching read shifts every
     * later value.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // writeValue is used because id is a nullable Long; writeLong would unbox it and fail on
        // null.
        dest.writeValue(this.id);
        dest.writeString(this.code);
        dest.writeString(this.cargoStatus);
        dest.writeString(this.description);
        dest.writeInt(this.positionsCount);
        dest.writeInt(this.sum);
        dest.writeDouble(this.weight);
        dest.writeDouble(this.volume);
        dest.writeString(this.senderTitle);
        dest.writeString(this.senderCity);
        dest.writeString(this.receiverTitle);
        dest.writeString(this.receiverCity);
        dest.writeString(this.takeOnStockDateTime);
        dest.writeString(this.arrivalDateTime);
        dest.writeString(this.giveOutDateTime);
        dest.writeString(this.arrivalPlanDateTime);
        dest.writeString(this.sendingDateTime);
        dest.writeString(this.fillStartDateTime);
        dest.writeString(this.giveOutActualDateTime);
        dest.writeString(this.orderNumber);
        dest.writeString(this.barCode);
        dest.writeString(this.callStatus);
        dest.writeString(this.callStatusDate);
        dest.writeString(this.storage);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Values that were never written
     * keep their defaults, so a copy from a Parcel has an empty debt list, isTracked false and
     * null clientActions.
     */
    public MyCargoModel(Parcel in) {
        // readValue returns either null or the boxed Long written by writeValue, so a null id
        // survives the round trip.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.code = in.readString();
        this.cargoStatus = in.readString();
        this.description = in.readString();
        this.positionsCount = in.readInt();
        this.sum = in.readInt();
        this.weight = in.readDouble();
        this.volume = in.readDouble();
        this.senderTitle = in.readString();
        this.senderCity = in.readString();
        this.receiverTitle = in.readString();
        this.receiverCity = in.readString();
        this.takeOnStockDateTime = in.readString();
        this.arrivalDateTime = in.readString();
        this.giveOutDateTime = in.readString();
        this.arrivalPlanDateTime = in.readString();
        this.sendingDateTime = in.readString();
        this.fillStartDateTime = in.readString();
        this.giveOutActualDateTime = in.readString();
        this.orderNumber = in.readString();
        this.barCode = in.readString();
        this.callStatus = in.readString();
        this.callStatusDate = in.readString();
        this.storage = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and arrays when a MyCargoModel is read from a
     * Parcel.
     */
    public static final Creator<MyCargoModel> CREATOR = new Creator<MyCargoModel>() {
        @Override
        public MyCargoModel createFromParcel(final Parcel source) {
            return new MyCargoModel(source);
        }

        @Override
        public MyCargoModel[] newArray(final int size) {
            return new MyCargoModel[size];
        }
    };

    /**
     * Copies values from the cargo, cargo info, sender and receiver sub-models. positionsCount,
     * sum, receiverCity, fillStartDateTime, giveOutActualDateTime, isTracked, clientActions and
     * debtlist are not copied and keep their defaults.
     */
    public static MyCargoModel fromCargoDataModel(CargoDataModel cargoDataModel) {
        MyCargoModel myCargoModel = new MyCargoModel();

        // Each sub-model getter must return non-null, because the values are read by calling
        // methods directly on its result.
        myCargoModel.setId(cargoDataModel.getCargoModel().getId());
        myCargoModel.setCode(cargoDataModel.getCargoModel().getCode());
        // Status, dates, call status and storage come from the cargo info model, while id, code,
        // description, weight, volume, order number and bar code come from the cargo model.
        myCargoModel.setCargoStatus(cargoDataModel.getCargoInfoModel().getCargoStatus());
        myCargoModel.setDescription(cargoDataModel.getCargoModel().getDescription());
        myCargoModel.setWeight(cargoDataModel.getCargoModel().getWeight());
        myCargoModel.setVolume(cargoDataModel.getCargoModel().getVolume());
        myCargoModel.setSenderTitle(cargoDataModel.getSenderModel().getSender());
        myCargoModel.setSenderCity(cargoDataModel.getSenderModel().getCity());
        myCargoModel.setReceiverTitle(cargoDataModel.getReceiverModel().getReceiver());
        myCargoModel.setTakeOnStockDateTime(cargoDataModel.getCargoInfoModel().getTakeOnStockDateTime());
        myCargoModel.setArrivalDateTime(cargoDataModel.getCargoInfoModel().getArrivalDateTime());
        myCargoModel.setGiveOutDateTime(cargoDataModel.getCargoInfoModel().getGiveOutDateTime());
        myCargoModel.setArrivalPlanDateTime(cargoDataModel.getCargoInfoModel().getArrivalPlanDateTime());
        myCargoModel.setSendingDateTime(cargoDataModel.getCargoInfoModel().getSendingDateTime());
        myCargoModel.setOrderNumber(cargoDataModel.getCargoModel().getOrderNumber());
        myCargoModel.setBarCode(cargoDataModel.getCargoModel().getCargoBarCode());
        myCargoModel.setCallStatus(cargoDataModel.getCargoInfoModel().getСallStatus());
        myCargoModel.setCallStatusDate(cargoDataModel.getCargoInfoModel().getСallStatusDateTime());
        myCargoModel.setStorage(cargoDataModel.getCargoInfoModel().getStorage());

        return myCargoModel;
    }

    /**
     * Reads the twenty-four scalar columns by name through CursorReader, using the same constants
     * that name the table columns. The clientActions, isTracked and debtlist fields are not read
     * here and keep their defaults.
     */
    public static MyCargoModel fromCursor(Cursor c) {
        CursorReader reader = new CursorReader(c);

        MyCargoModel myCargoModel = new MyCargoModel();

        myCargoModel.id = reader.getLong(ID);
        myCargoModel.code = reader.getString(CODE);
        myCargoModel.cargoStatus = reader.getString(CARGO_STATUS);
        myCargoModel.description = reader.getString(DESCRIPTION);
        myCargoModel.positionsCount = reader.getInt(POSITIONS_COUNT);
        myCargoModel.sum = reader.getInt(SUM);
        myCargoModel.weight = reader.getDouble(WEIGHT);
        myCargoModel.volume = reader.getDouble(VOLUME);
        myCargoModel.senderTitle = reader.getString(SENDER_TITLE);
        myCargoModel.senderCity = reader.getString(SENDER_CITY);
        myCargoModel.receiverTitle = reader.getString(RECEIVER_TITLE);
        myCargoModel.receiverCity = reader.getString(RECEIVER_CITY);
        myCargoModel.takeOnStockDateTime = reader.getString(TAKE_ON_STOCK_DATE_TIME);
        myCargoModel.arrivalDateTime = reader.getString(ARRIVAL_DATE_TIME);
        myCargoModel.giveOutDateTime = reader.getString(GIVE_OUT_DATE_TIME);
        myCargoModel.arrivalPlanDateTime = reader.getString(ARRIVAL_PLAN_DATE_TIME);
        myCargoModel.sendingDateTime = reader.getString(SENDING_DATE_TIME);
        myCargoModel.fillStartDateTime = reader.getString(FILL_START_DATE_TIME);
        myCargoModel.giveOutActualDateTime = reader.getString(GIVE_OUT_ACTUAL_DATE_TIME);
        myCargoModel.orderNumber = reader.getString(ORDER_NUMBER);
        myCargoModel.barCode = reader.getString(BAR_CODE);
        myCargoModel.callStatus = reader.getString(CALL_STATUS);
        myCargoModel.callStatusDate = reader.getString(CALL_STATUS_DATE);
        myCargoModel.storage = reader.getString(STORAGE);

        return myCargoModel;
    }

    public void release() {
    }
}
