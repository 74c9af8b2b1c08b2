/*
 * Maps one cargo's tracking record between a server JSON object, an ORMLite table row and a
 * Cursor, keeping every value, dates included, as raw text. The string constants serve at once as
 * JSON keys, column names and cursor column names, so all three paths read the same fields.
 * Callers turn the status text into a CargoStatus by passing a Context, because matching goes
 * through localized string resources. The position text is parsed on demand into lat and lon,
 * which are cached only in memory; fill() parses eagerly and release() drops the cache so the next
 * read parses again.
 */
package ru.qualalio.android.db.models;

import android.content.Context;
import android.database.Cursor;

import util.CursorReader;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.qualalio.android.R;

@DatabaseTable(tableName = "CARGO_INFO_MODEL")
public class CargoInfoModel {

    /**
     * Each key below names the JSON field, the table column and the cursor column at once, so
     * renaming one changes all three.
     */
    public static final String ID                           = "id";
    public static final String CARGO_STATUS                 = "cargoStatus";
    public static final String TAKE_ON_STOCK_DATE_TIME      = "takeOnStockDateTime";
    public static final String SENDING_DATE_TIME            = "sendingDateTime";
    public static final String ARRIVAL_DATE_TIME            = "arrivalDateTime";
    public static final String GIVE_OUT_DATE_TIME           = "giveOutDateTime";
    public static final String ARRIVAL_PLAN_DATE_TIME       = "arrivalPlanDateTime";
    public static final String TAKE_ON_STOCK_PACKAGE_STATE  = "takeOnStockPackageState";
    public static final String POSITION                     = "position";
    public static final String СALL_STATUS                  = "\u0441allStatus";
    public static final String СALL_STATUS_DATE_TIME        = "\u0441allStatusDateTime";
    public static final String STORAGE                      = "storage";

    /**
     * Display states for a cargo, each tying a text resource to a color resource; the server
     * status is matched against the resolved text, not against the enum name.
     */
    public enum CargoStatus{
        ACCEPTED(R.string.Assepted,R.color.message_right_bg_color),
        SIGN_REQUIRED(R.string.sing_required,R.color.message_right_bg_color),
        ACCEPTED_FOR_DELIVERY(R.string.accepted_for_delivery,R.color.green),
        FRAMED(R.string.framed_status,R.color.green),
        ARRIVED(R.string.arrived,R.color.green),
        ON_THE_WAY(R.string.on_the_way,R.color.green),
        BEING_PROCESSED(R.string.being_processed,R.color.yellow_status),
        ISSUED_FOR_DELIVERY(R.string.issued_for_delivery,R.color.green),
        UNKNOWN(R.string.empty,R.color.green);


        CargoStatus(int textRes, int colorRes) {
            this.textRes = textRes;
            this.colorRes = colorRes;
        }

        public int textRes;
        public int colorRes;

        /**
         * Loads each constant's text in declaration order and returns the first one equal to s, so
         * matching is exact, case sensitive and dependent on the device locale. A null s, or text
         * that matches nothing, yields UNKNOWN.
         */
        public static CargoStatus getFromString(String s, Context context){
            for(CargoStatus status: CargoStatus.values()){
                if(status.text(context).equals(s)){
                    return status;
                }
            }
            return UNKNOWN;
        }


        public String text(Context context) {
            return context.getString(textRes);
        }

        public int getColorResId() {
            return colorRes;
        }
    }

    /**
     * Generated by ORMLite on insert; it stays null until the row is saved or an id is read from
     * JSON or a cursor.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Long id;
    @DatabaseField(columnName = CARGO_STATUS)
    private String cargoStatus;
    @DatabaseField(columnName = TAKE_ON_STOCK_DATE_TIME)
    private String takeOnStockDateTime;
    @DatabaseField(columnName = SENDING_DATE_TIME)
    private String sendingDateTime;
    @DatabaseField(columnName = ARRIVAL_DATE_TIME)
    private String arrivalDateTime;
    @DatabaseField(columnName = GIVE_OUT_DATE_TIME)
    private String giveOutDateTime;
    @DatabaseField(columnName = ARRIVAL_PLAN_DATE_TIME)
    private String arrivalPlanDateTime;
    @DatabaseField(columnName = TAKE_ON_STOCK_PACKAGE_STATE)
    private String takeOnStockPackageState;
    @DatabaseField(columnName = POSITION)
    private String position;
    @DatabaseField(columnName = СALL_STATUS)
    private String callStatus;
    @DatabaseField(columnName = СALL_STATUS_DATE_TIME)
    private String callStatusDateTime;
    @DatabaseField(columnName = STORAGE)
    private String storage;


    /**
     * Parsed from position and never persisted or read from JSON; null means not parsed yet or not
     * parseable.
     */
    private Double lat, lon;

    public CargoInfoModel() {
    }

    /// static parsers

    public static CargoInfoModel fromModelString(String model) throws JSONException {
        // Throws JSONException when the text is not a JSON object; missing or null fields are
        // handled by fromJson.
        return fromJson(new JSONObject(model));
    }

    public static CargoInfoModel fromJson(JSONObject json){
        CargoInfoModel ret = new CargoInfoModel();
        // isNull is true both for a missing key and for JSON null, so absent fields keep their
        // default null. A non-numeric id is caught and logged, which leaves id null.
        if (!json.isNull(ID)) {
            try {
                ret.setId(json.getLong(ID));
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (!json.isNull(CARGO_STATUS)) {
            // optString turns non-string values into text, so a number such as 5 is stored as "5".
            ret.setCargoStatus(json.optString(CARGO_STATUS));
        }
        if (!json.isNull(TAKE_ON_STOCK_DATE_TIME)) {
            ret.setTakeOnStockDateTime(json.optString(TAKE_ON_STOCK_DATE_TIME));
        }
        if (!json.isNull(SENDING_DATE_TIME)) {
            ret.setSendingDateTime(json.optString(SENDING_DATE_TIME));
        }
        if (!json.isNull(ARRIVAL_DATE_TIME)) {
            ret.setArrivalDateTime(json.optString(ARRIVAL_DATE_TIME));
        }
        if (!json.isNull(GIVE_OUT_DATE_TIME)) {
            ret.setGiveOutDateTime(json.optString(GIVE_OUT_DATE_TIME));
        }
        if (!json.isNull(ARRIVAL_PLAN_DATE_TIME)) {
            ret.setArrivalPlanDateTime(json.optString(ARRIVAL_PLAN_DATE_TIME));
        }
        if (!json.isNull(TAKE_ON_STOCK_PACKAGE_STATE)) {
            ret.setTakeOnStockPackageState(json.optString(TAKE_ON_STOCK_PACKAGE_STATE));
        }
        if (!json.isNull(POSITION)) {
            ret.setPosition(json.optString(POSITION));
        }
        if (!json.isNull(СALL_STATUS)) {
            ret.setСallStatus(json.optString(СALL_STATUS));
        }
        if (!json.isNull(СALL_STATUS_DATE_TIME)) {
            ret.setСallStatusDateTime(json.optString(СALL_STATUS_DATE_TIME));
        }
        if (!json.isNull(STORAGE)) {
            ret.setStorage(json.optString(STORAGE));
        }
        return ret;
    }

    /**
     * Reads every persisted column by its constant name and chains the setters, which return this;
     * lat and lon are left for lazy parsing.
     */
    public static CargoInfoModel fromCursor(Cursor cursor){

        CursorReader cursorReader = new CursorReader(cursor);

        CargoInfoModel ret = new CargoInfoModel();

        ret.setId(cursorReader.getLong(ID))
                .setCargoStatus(cursorReader.getString(CARGO_STATUS))
                .setTakeOnStockDateTime(cursorReader.getString(TAKE_ON_STOCK_DATE_TIME))
                .setSendingDateTime(cursorReader.getString(SENDING_DATE_TIME))
                .setArrivalDateTime(cursorReader.getString(ARRIVAL_DATE_TIME))
                .setGiveOutDateTime(cursorReader.getString(GIVE_OUT_DATE_TIME))
                .setArrivalPlanDateTime(cursorReader.getString(ARRIVAL_PLAN_DATE_TIME))
                .setTakeOnStockPackageState(cursorReader.getString(TAKE_ON_STOCK_PACKAGE_STATE))
                .setPosition(cursorReader.getString(POSITION))
                .setСallStatus(cursorReader.getString(СALL_STATUS))
                .setСallStatusDateTime(cursorReader.getString(СALL_STATUS_DATE_TIME))
                .setStorage(cursorReader.getString(STORAGE));

        return ret;
    }

    /// getters / setters

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public String getArrivalPlanDateTime() {
        return arrivalPlanDateTime;
    }

    public String getCargoStatus() {
        return cargoStatus;
    }

    /**
     * Needs a Context because status matching resolves localized strings; a status that is
     * unmatched or null gives UNKNOWN.
     */
    public CargoStatus getCargoStatusTypped(Context ctx) {
        return CargoStatus.getFromString(getCargoStatus(), ctx);
    }

    public String getGiveOutDateTime() {
        return giveOutDateTime;
    }

    public Long getId() {
        return id;
    }

    public String getPosition() {
        return position;
    }

    public String getSendingDateTime() {
        return sendingDateTime;
    }

    public String getStorage() {
        return storage;
    }

    public String getTakeOnStockDateTime() {
        return takeOnStockDateTime;
    }

    public String getTakeOnStockPackageState() {
        return takeOnStockPackageState;
    }

    public String getСallStatus() {
        return callStatus;
    }

    public String getСallStatusDateTime() {
        return callStatusDateTime;
    }

    public CargoInfoModel setArrivalDateTime(String arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
        return this;
    }

    public CargoInfoModel setArrivalPlanDateTime(String arrivalPlanDateTime) {
        this.arrivalPlanDateTime = arrivalPlanDateTime;
        return this;
    }

    public CargoInfoModel setCargoStatus(String cargoStatus) {
        this.cargoStatus = cargoStatus;
        return this;
    }

    public CargoInfoModel setGiveOutDateTime(String giveOutDateTime) {
        this.giveOutDateTime = giveOutDateTime;
        return this;
    }

    public CargoInfoModel setId(Long id) {
        this.id = id;
        return this;
    }

    public CargoInfoModel setPosition(String position) {
        this.position = position;
        return this;
    }

    public CargoInfoModel setSendingDateTime(String sendingDateTime) {
        this.sendingDateTime = sendingDateTime;
        return this;
    }

    public CargoInfoModel setStorage(String storage) {
        this.storage = storage;
        return this;
    }

    public CargoInfoModel setTakeOnStockDateTime(String takeOnStockDateTime) {
        this.takeOnStockDateTime = takeOnStockDateTime;
        return this;
    }

    public CargoInfoModel setTakeOnStockPackageState(String takeOnStockPackageState) {
        this.takeOnStockPackageState = takeOnStockPackageState;
        return this;
    }

    public CargoInfoModel setСallStatus(String callStatus) {
        this.callStatus = callStatus;
        return this;
    }

    public CargoInfoModel setСallStatusDateTime(String callStatusDateTime) {
        this.callStatusDateTime = callStatusDateTime;
        return this;
    }

    /// complex functions

    public void fill(){
        // Parses the coordinates now instead of on the first getLat, getLon or hasCoordinates
        // call.
        fillLatLon();
    }

    public void release(){
        // Dropping the cached pair makes the next coordinate read parse position again, so it
        // picks up any value set since.
        lat = null;
        lon = null;
    }

    public void fillLatLon(){
        // Parsing runs only while lat is null and position is non-empty and contains a semicolon
        // separator; once lat is set, later calls return at once.
        if(lat == null && getPosition() != null && getPosition().length() > 0 && getPosition().contains(";")){
            try {
                // Commas become dots so decimal commas parse. The replacement keeps the length, so
                // the semicolon index taken from the raw text still fits: "55,75;37,61" gives
                // "55.75".
                String slat = getPosition().replace(",", ".").substring(0, getPosition().indexOf(";"));
                // Removes the latitude text and the semicolon from the normalized string, leaving
                // "37.61" in the example above.
                String llon = getPosition().replace(",", ".").replace(slat, "").replace(";", "");
                // Double.valueOf throws NumberFormatException on text that is not a number; the
                // catch logs it, and a lat that failed to parse stays null, so a later call tries
                // again.
                this.lat = Double.valueOf(slat);
                this.lon = Double.valueOf(llon);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * with lazy loading
     */
    public Double getLat(){
        // Triggers the parse if needed; returns null when position is absent or cannot be parsed.
        fillLatLon();
        return this.lat;
    }

    /**
     * with lazy loading
     */
    public Double getLon(){
        fillLatLon();
        return this.lon;
    }

    /**
     * For cargo name
     * @return short name without ()
     */
    public String getShortCargoStatus(){
        // A null status yields an empty string rather than null.
        if(cargoStatus == null) return "";
        if(cargoStatus.contains("(")){
            // Keeps everything before the first opening parenthesis, including any space before
            // it: "Arrived (point 3)" gives "Arrived ".
            return cargoStatus.substring(0,cargoStatus.indexOf("("));
        }
        else{
            return cargoStatus;
        }
    }

    public boolean hasCoordinates() {
        // True only once both parts have parsed as numbers.
        fillLatLon();
        return lat != null && lon != null;
    }

    public boolean isCanRequestCargoDelivery(){
        // With no status, nothing blocks a delivery request.
        if(cargoStatus == null) return true;
        // The first literal is a prefix test, so any longer status that starts with it also
        // blocks; the other three must match exactly, case included.
        return !(cargoStatus.startsWith("Выдан")
                        || cargoStatus.equals("Утилизирован")
                        || cargoStatus.equals("Доставлен")
                        || cargoStatus.equals("Отправлен на возврат")
        );
    }


}
