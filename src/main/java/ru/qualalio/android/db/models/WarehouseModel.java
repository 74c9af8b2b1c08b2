/*
 * Models a warehouse row that ORMLite stores in WAREHOUSE_MODEL, built from JSON through fromJson
 * or fromModelString and passed between Android components as a Parcelable. Raw text fields turn
 * into derived data lazily: fillLatLon parses coordinates into lat and lon, and the JSON schedule
 * string is parsed into cached TimeOfWorkModel lists, one normalized and one as sent. getWorkTime
 * ties these together: it finds the owning BranchModel, takes that branch's time zone, and walks
 * up to a week of normalized schedule entries to build an "opens after" or "open for" text with
 * getDurationString. release() drops the derived values so the next access rebuilds them.
 */
package ru.qualalio.android.db.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.qualalio.android.R;
import ru.qualalio.android.helper.DateHelper;

@DatabaseTable(tableName = "WAREHOUSE_MODEL")
public class WarehouseModel implements Parcelable {

    /**
     * fromJson reads these keys, and the column annotations reuse them, so renaming one changes
     * both the JSON it accepts and the stored column.
     */
    public static final String ID = "id";
    public static final String DIVISION_ID = "divisionId";
    public static final String NAME = "name";
    public static final String DIVISION_NAME = "divisionName";
    public static final String ADDRESS = "address";
    public static final String ADDRESS_DIVISION = "addressDivision";
    public static final String IS_ACCEPTANCE_ONLY = "isAcceptanceOnly";
    public static final String IS_WAREHOUSE_ACCEPTS_FREIGHTS = "isWarehouseAcceptsFreights";
    public static final String IS_WAREHOUSE_GIVES_FREIGHTS = "isWarehouseGivesFreights";
    public static final String IS_FREIGHT_SURCHARGE = "isFreightSurcharge";
    public static final String COORDINATES = "coordinates";
    public static final String EMAIL = "email";
    public static final String TELEPHONE = "telephone";
    public static final String IS_RESTRICTIONS = "isRestrictions";
    public static final String MAX_WEIGHT = "maxWeight";
    public static final String MAX_VOLUME = "maxVolume";
    public static final String MAX_WEIGHT_PER_PLACE = "maxWeightPerPlace";
    public static final String MAX_DIMENSION = "maxDimension";
    public static final String DIVISION_TIME_OF_WORK = "divisionTimeOfWork";
    public static final String DIVISION_PRIORITY = "divisionPriority";
    /**
     * Lazily built, normalized schedule cache with no database column; release() clears it, and
     * getDivisionTimeOfWorkModels rebuilds it from divisionTimeOfWork.
     */
    private List<TimeOfWorkModel> divisionTimeOfWorkModels;
    /**
     * Unnormalized schedule cache kept apart from the normalized one; release() does not clear it.
     */
    private ArrayList divisionTimeOfWorkModelsOriginal;

    /**
     * Stored column that neither fromJson nor the Parcel constructor sets, so objects built those
     * ways keep 0 here.
     */
    @DatabaseField(columnName = DIVISION_PRIORITY)
    public int divisionPriority;
    /**
     * Android rebuilds instances through this creator, which hands each parcel to the
     * WarehouseModel(Parcel) constructor.
     */
    public static final Creator<WarehouseModel> CREATOR = new Creator<WarehouseModel>() {
        @Override
        public WarehouseModel createFromParcel(Parcel in) {
            return new WarehouseModel(in);
        }

        @Override
        public WarehouseModel[] newArray(int size) {
            return new WarehouseModel[size];
        }
    };


    /**
     * Shallow copy by reflection of the instance fields declared on the object's own class; needs a
     * no-argument constructor. Any failure yields null.
     */
    private static Object cloneObject(Object obj) {
        try {
            // newInstance needs an accessible no-argument constructor on the runtime class;
            // without one it throws, and the method returns null.
            Object clone = obj.getClass().newInstance();
            // getDeclaredFields lists only the runtime class's own fields, so inherited fields
            // keep the values the new instance starts with.
            for (Field field : obj.getClass().getDeclaredFields()) {
                // Static fields are skipped so the copy never writes to shared class state.
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
                // Private fields must be made accessible before get and set will work through
                // reflection.
                field.setAccessible(true);
                // Each value is copied by reference, so objects held in a field are shared between
                // the original and the copy.
                field.set(clone, field.get(obj));
            }
            return clone;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses the coordinates into lat and lon ahead of time; the second call only returns the
     * stored schedule string, and nothing uses that result.
     */
    public void fill() {
        fillLatLon();
        getDivisionTimeOfWork();
    }

    /**
     * org.json isNull is true both for an absent key and for an explicit null, so in either case
     * the field keeps its default value. Keys that are present are read with opt* getters, and a
     * non-numeric limit becomes NaN. divisionPriority is never read here.
     */
    public static WarehouseModel fromJson(JSONObject json) {
        WarehouseModel cargoModel = new WarehouseModel();

        if (!json.isNull(WarehouseModel.ID)) {
            // Only id is read with the throwing getString, so a bad id value is logged and id
            // stays null while the rest of the object is still filled.
            try {
                cargoModel.id = json.getString(WarehouseModel.ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!json.isNull(WarehouseModel.DIVISION_ID)) {
            cargoModel.divisionId = json.optString(WarehouseModel.DIVISION_ID);
        }
        if (!json.isNull(WarehouseModel.NAME)) {
            cargoModel.name = json.optString(WarehouseModel.NAME);
        }
        if (!json.isNull(WarehouseModel.DIVISION_NAME)) {
            cargoModel.divisionName = json.optString(WarehouseModel.DIVISION_NAME);
        }
        if (!json.isNull(WarehouseModel.ADDRESS)) {
            cargoModel.address = json.optString(WarehouseModel.ADDRESS);
        }
        if (!json.isNull(WarehouseModel.ADDRESS_DIVISION)) {
            cargoModel.addressDivision = json.optString(WarehouseModel.ADDRESS_DIVISION);
        }
        if (!json.isNull(WarehouseModel.IS_ACCEPTANCE_ONLY)) {
            cargoModel.isAcceptanceOnly = json.optBoolean(WarehouseModel.IS_ACCEPTANCE_ONLY);
        }
        if (!json.isNull(WarehouseModel.IS_FREIGHT_SURCHARGE)) {
            cargoModel.isFreightSurcharge = json.optBoolean(WarehouseModel.IS_FREIGHT_SURCHARGE);
        }
        if (!json.isNull(WarehouseModel.COORDINATES)) {
            cargoModel.coordinates = json.optString(WarehouseModel.COORDINATES);
        }
        if (!json.isNull(WarehouseModel.EMAIL)) {
            cargoModel.email = json.optString(WarehouseModel.EMAIL);
        }
        if (!json.isNull(WarehouseModel.TELEPHONE)) {
            cargoModel.telephone = json.optString(WarehouseModel.TELEPHONE);
        }
        if (!json.isNull(WarehouseModel.IS_RESTRICTIONS)) {
            cargoModel.isRestrictions = json.optBoolean(WarehouseModel.IS_RESTRICTIONS);
        }
        if (!json.isNull(WarehouseModel.MAX_WEIGHT)) {
            cargoModel.maxWeight = json.optDouble(WarehouseModel.MAX_WEIGHT);
        }
        if (!json.isNull(WarehouseModel.MAX_VOLUME)) {
            cargoModel.maxVolume = json.optDouble(WarehouseModel.MAX_VOLUME);
        }
        if (!json.isNull(WarehouseModel.MAX_WEIGHT_PER_PLACE)) {
            cargoModel.maxWeightPerPlace = json.optDouble(WarehouseModel.MAX_WEIGHT_PER_PLACE);
        }
        if (!json.isNull(WarehouseModel.MAX_DIMENSION)) {
            cargoModel.maxDimension = json.optDouble(WarehouseModel.MAX_DIMENSION);
        }
        if (!json.isNull(WarehouseModel.DIVISION_TIME_OF_WORK)) {
            cargoModel.divisionTimeOfWork = json.optString(WarehouseModel.DIVISION_TIME_OF_WORK);
        }
        if (!json.isNull(WarehouseModel.IS_WAREHOUSE_ACCEPTS_FREIGHTS)) {
            cargoModel.isWarehouseAcceptsFreights = json.optBoolean(WarehouseModel.IS_WAREHOUSE_ACCEPTS_FREIGHTS);
        }
        if (!json.isNull(WarehouseModel.IS_WAREHOUSE_GIVES_FREIGHTS)) {
            cargoModel.isWarehouseGivesFreights = json.optBoolean(WarehouseModel.IS_WAREHOUSE_GIVES_FREIGHTS);
        }

        return cargoModel;
    }

    /**
     * Returns the first branch whose warehouse list holds an entry with this warehouse's id, or
     * null when none does; getWorkTime takes its time zone from that branch.
     */
    private BranchModel getBranchModel(List<BranchModel> branchModels) {
        for (BranchModel branchModel : branchModels) {
            for (WarehouseModel warehouseModel : branchModel.getWarehouseModels()) {
                if (warehouseModel.getId().equals(this.getId())) {
                    return branchModel;
                }
            }
        }
        return null;
    }

    /**
     * Formats a duration using Russian plural rules: a count of 1 takes the singular resource, 2
     * to 4 take the "less five" form, 5 to 20 take the plural, and counts above 20 choose by their
     * last digit. For example, 21 seconds ends in 1 and uses second_one, and 23 ends in 3 and uses
     * seconds_less_five.
     */
    public static String getDurationString(Context context, long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        // minutes is the part that remains after whole hours are taken out, so 92 minutes splits
        // into 1 hour and 32 minutes.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);
        // Only whole minutes are subtracted, so seconds is correct, and is only used, when both
        // hours and minutes are zero.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes);

        String result = "";
        long remainder;
        // Below one hour, only the largest non-zero unit is shown: seconds when under a minute,
        // otherwise minutes. A duration under one second yields an empty string.
        if(hours == 0) {

            if (minutes == 0) {
                if (seconds > 0) {
                    if (seconds == 1) {
                        result = seconds + " " + context.getString(R.string.second_one);
                    } else if (seconds < 5) {
                        result = seconds + " " + context.getString(R.string.seconds_less_five);
                    } else if (seconds > 20) {
                        remainder = seconds % 10;
                        if (remainder == 1) {
                            result = seconds + " " + context.getString(R.string.second_one);
                        } else if (remainder < 5) {
                            result = seconds + " " + context.getString(R.string.seconds_less_five);
                        } else {
                            result = seconds + " " + context.getString(R.string.seconds);
                        }
                    } else {
                        result = seconds + " " + context.getString(R.string.seconds);
                    }
                }
            } else if (minutes > 0) {
                if (minutes == 1) {
                    result = minutes + " " + context.getString(R.string.minute_one);
                } else if (minutes < 5) {
                    result = minutes + " " + context.getString(R.string.minutes_less_five);
                } else if (minutes > 20) {
                    remainder = minutes % 10;
                    if (remainder == 1) {
                        result = minutes + " " + context.getString(R.string.minute_one);
                    } else if (remainder < 5) {
                        result = minutes + " " + context.getString(R.string.minutes_less_five);
                    } else {
                        result = minutes + " " + context.getString(R.string.minutes);
                    }
                } else {
                    result = minutes + " " + context.getString(R.string.minutes);
                }
            }
        } else {
            if(hours > 0) {
                if (hours == 1) {
                    result = hours + " " + context.getString(R.string.hour_one);
                } else if (hours < 5) {
                    result = hours + " " + context.getString(R.string.hours_less_five);
                } else if (hours > 20) {
                    remainder = hours % 10;
                    if (remainder == 1) {
                        result = hours + " " + context.getString(R.string.hour_one);
                    } else if (remainder < 5) {
                        result = hours + " " + context.getString(R.string.hours_less_five);
                    } else {
                        result = hours + " " + context.getString(R.string.hours);
                    }
                } else {
                    result = hours + " " + context.getString(R.string.hours);
                }
                // The separating space is added before the minutes are checked, so a whole number
                // of hours leaves a trailing space.
                result += " ";
            }
            if (minutes > 0) {
                if (minutes == 1) {
                    result += minutes + " минуту";
                } else if (minutes < 5) {
                    result += minutes + " минуты";
                } else if (minutes > 20) {
                    remainder = minutes % 10;
                    if (remainder == 1) {
                        result += minutes + " минуту";
                    } else if (remainder < 5) {
                        result += minutes + " минуты";
                    } else {
                        result += minutes + " минут";
                    }
                } else {
                    result += minutes + " минут";
                }
            }
        }

        return result;
    }

    /**
     * Returns the first entry whose day matches, or null when the schedule has no entry for that
     * day; getWorkTime then skips to the next day.
     */
    private TimeOfWorkModel getTimeOfWorkModelByDay(List<TimeOfWorkModel> timeOfWorkModels, int day) {
        for (TimeOfWorkModel timeOfWorkModel : timeOfWorkModels) {
            if(day == timeOfWorkModel.getDayOfWeek()){
                return timeOfWorkModel;
            }
        }
        return null;
    }

    /**
     * Only text of exactly two digits, a colon and two digits is used, so "9:00" gives null. The
     * hour and minute are written into desiredTime, which changes the caller's calendar, while its
     * seconds and milliseconds stay as they were. The result is the number of milliseconds until
     * that moment, or null when the moment is not after currentTime.
     */
    private Long getWaitTimeMills(Calendar currentTime, Calendar desiredTime, String stringTime) {
        if (stringTime.matches("\\d{2}:\\d{2}")) {
            String[] times = stringTime.split(":");
            desiredTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(times[0]));
            desiredTime.set(Calendar.MINUTE, Integer.parseInt(times[1]));

            if (desiredTime.after(currentTime)) {
                return desiredTime.getTimeInMillis() - currentTime.getTimeInMillis();
            }
        }
        return null;
    }

    /**
     * Parses only while lat is still null, so once it succeeds, later changes to coordinates are
     * ignored until release() clears lat. Example: "55,75;37,61" becomes "55.75;37.61", latS is
     * the text before ";" ("55.75"), and lonS is what remains once latS and ";" are removed
     * ("37.61"). A parse failure is logged and leaves whatever was already set.
     */
    public void fillLatLon() {
        if(lat == null && getCoordinates() != null && getCoordinates().length() > 0 && getCoordinates().contains(";")){
            try {
                // Replacing "," with "." keeps the length the same, so the ";" index taken from
                // the raw string still fits the replaced one.
                String latS = getCoordinates().replace(",", ".").substring(0, getCoordinates().indexOf(";"));
                String lonS = getCoordinates().replace(",", ".").replace(latS, "").replace(";", "");
                if(!TextUtils.isEmpty(latS)){
                    lat = Double.valueOf(latS);
                }
                if(!TextUtils.isEmpty(lonS)) {
                    lon = Double.valueOf(lonS);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Triggers the lazy parse, so callers need not call fillLatLon first; both coordinates must
     * parse for this to be true.
     */
    public boolean hasCoordinates() {
        fillLatLon();
        return lat != null && lon != null;
    }

    /**
     * The schedule string is parsed once and cached; after that, changes to divisionTimeOfWork
     * have no effect until release() clears the cache. If a JSON error occurs partway, the entries
     * parsed before it are kept.
     */
    public List<TimeOfWorkModel> getDivisionTimeOfWorkModels() {
        if(divisionTimeOfWorkModels == null){
            divisionTimeOfWorkModels = new ArrayList<>();
            if(getDivisionTimeOfWork() != null && getDivisionTimeOfWork().length() > 0){
                try {
                    JSONArray array = new JSONArray(getDivisionTimeOfWork());
                    for(int i = 0; i < array.length(); i++){
                        TimeOfWorkModel timeOfWorkModel = TimeOfWorkModel.fromJson(array.getJSONObject(i));
                        timeOfWorkModel.fill();
                        divisionTimeOfWorkModels.add(timeOfWorkModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(divisionTimeOfWorkModels != null){
                // a day with no hours at all is treated as open all day only when it comes first
                // or follows a day that has an opening time but no closing time
                boolean fillEmptyDay = true;

                for(TimeOfWorkModel timeOfWorkModel : divisionTimeOfWorkModels){
                    // A copy of the entry is taken before any edits, because the flag for the next
                    // day must be judged from this day's hours as sent, not as filled in.
                    TimeOfWorkModel clon = (TimeOfWorkModel) cloneObject(timeOfWorkModel);
                    // An entry with an opening time and no closing time is open until 23:59, and
                    // one with only a closing time opens at 00:00.
                    if ((timeOfWorkModel.getWorkFrom() != null && timeOfWorkModel.getWorkFrom().length() > 0)
                            && (timeOfWorkModel.getWorkTo() == null || timeOfWorkModel.getWorkTo().length() == 0)) {
                        timeOfWorkModel.setWorkTo("23:59");
                    } else if ((timeOfWorkModel.getWorkTo() != null && timeOfWorkModel.getWorkTo().length() > 0)
                            && (timeOfWorkModel.getWorkFrom() == null || timeOfWorkModel.getWorkFrom().length() == 0)) {
                        timeOfWorkModel.setWorkFrom("00:00");
                    } else if ((timeOfWorkModel.getWorkTo() == null || timeOfWorkModel.getWorkTo().length() == 0)
                            && (timeOfWorkModel.getWorkFrom() == null || timeOfWorkModel.getWorkFrom().length() == 0)
                            && fillEmptyDay) {
                        timeOfWorkModel.setWorkTo("23:59");
                        timeOfWorkModel.setWorkFrom("00:00");
                    }
                    // Example: a first entry with 09:00 and no end becomes 09:00-23:59 and sets
                    // the flag, so a following entry with no hours becomes 00:00-23:59. If the
                    // first entry was 09:00-18:00 instead, the flag clears and the empty day stays
                    // empty.
                    fillEmptyDay = (clon.getWorkFrom() != null && clon.getWorkFrom().length() > 0)
                            && (clon.getWorkTo() == null || clon.getWorkTo().length() == 0);
                }
            }
        }
        return divisionTimeOfWorkModels;
    }

    /**
     * Parses the same string without the normalization pass into separate objects, so edits made
     * to the normalized list never reach these entries.
     */
    public List<TimeOfWorkModel> getDivisionTimeOfWorkModelsOriginal() {
        if(divisionTimeOfWorkModelsOriginal == null){
            divisionTimeOfWorkModelsOriginal = new ArrayList<>();
            if(getDivisionTimeOfWork() != null && getDivisionTimeOfWork().length() > 0){
                try {
                    JSONArray array = new JSONArray(getDivisionTimeOfWork());
                    for(int i = 0; i < array.length(); i++){
                        TimeOfWorkModel timeOfWorkModel = TimeOfWorkModel.fromJson(array.getJSONObject(i));
                        timeOfWorkModel.fill();
                        divisionTimeOfWorkModelsOriginal.add(timeOfWorkModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return divisionTimeOfWorkModelsOriginal;
    }

    /**
     * Returns the "closed" text when no branch owns this warehouse or no opening time is found
     * within the week.
     */
    public String getWorkTime(Context context, List<BranchModel> branchModels) {
        BranchModel branchModel = getBranchModel(branchModels);
        if(branchModel == null){
            return context.getString(R.string.closed);
        }

        // All times are worked out in the branch's time zone, so the hours are read in the
        // warehouse's local time.
        TimeZone timeZone = DateHelper.getTimeZone(branchModel.getTimezone());

        // This calendar stays fixed at "now"; the second one starts at the same moment and moves
        // forward one day per loop pass, and getWaitTimeMills sets its clock time to each opening
        // or closing time.
        Calendar currentTimeDeviceTimeZone = Calendar.getInstance(timeZone);
        Calendar currentTimeLongDistanceTimeZone = Calendar.getInstance(timeZone);

        List<TimeOfWorkModel> timeOfWorkModels = getDivisionTimeOfWorkModels();

        String resultString = null;
        // The loop stops at the first text it builds, or once DateHelper.countDaysBetween reports
        // 7 days between the two calendars.
        while(resultString == null && DateHelper.countDaysBetween(currentTimeDeviceTimeZone.getTime(), currentTimeLongDistanceTimeZone.getTime()) < 7){
            TimeOfWorkModel timeOfWorkModel = getTimeOfWorkModelByDay(timeOfWorkModels, DateHelper.getDayOfWeek(currentTimeLongDistanceTimeZone));
            if(timeOfWorkModel == null){
                currentTimeLongDistanceTimeZone.add(Calendar.DAY_OF_YEAR, 1);
                continue;
            }
            // If today's or a later day's opening time is still ahead, the result is the wait
            // until then. Example: at 20:00 on a day that closes at 18:00, both checks fail, and
            // the next day's 09:00 opening gives 13 hours, so open_after is used.
            Long waitTimeMills = getWaitTimeMills(currentTimeDeviceTimeZone, currentTimeLongDistanceTimeZone, timeOfWorkModel.getWorkFrom());
            if(waitTimeMills != null){
                resultString = context.getString(R.string.open_after, getDurationString(context, waitTimeMills));
            }

            // The closing time is only checked for the current day, when the opening time has
            // already passed. Example: at 10:00 with hours 09:00-18:00, the remaining 8 hours go
            // into opened_for.
            if(waitTimeMills == null && currentTimeDeviceTimeZone.get(Calendar.DAY_OF_YEAR) == currentTimeLongDistanceTimeZone.get(Calendar.DAY_OF_YEAR)) {
                waitTimeMills = getWaitTimeMills(currentTimeDeviceTimeZone, currentTimeLongDistanceTimeZone, timeOfWorkModel.getWorkTo());
                if (waitTimeMills != null) {
                    resultString = context.getString(R.string.opened_for, getDurationString(context, waitTimeMills));
                }
            }
            currentTimeLongDistanceTimeZone.add(Calendar.DAY_OF_YEAR, 1);
        }
        return TextUtils.isEmpty(resultString) ? context.getString(R.string.closed) : resultString;
    }

    /**
     * Clears lat, lon and the normalized schedule, and releases each entry, so the next call
     * parses them again from coordinates and divisionTimeOfWork. The unnormalized list stays
     * cached.
     */
    public void release(){
        lat = null;
        lon = null;
        if(divisionTimeOfWorkModels != null) {
            for (TimeOfWorkModel timeOfWorkModel : divisionTimeOfWorkModels) {
                if(timeOfWorkModel != null) {
                    timeOfWorkModel.release();
                }
            }
            divisionTimeOfWorkModels = null;
        }

    }

    /**
     * Primary key for ORMLite; getBranchModel also matches warehouses on it.
     */
    @DatabaseField(columnName = ID, id = true)
    private String id;

    @DatabaseField(columnName = DIVISION_ID)
    private String divisionId;

    @DatabaseField(columnName = NAME)
    private String name;

    @DatabaseField(columnName = DIVISION_NAME)
    private String divisionName;

    @DatabaseField(columnName = ADDRESS)
    private String address;

    @DatabaseField(columnName = ADDRESS_DIVISION)
    private String addressDivision;

    @DatabaseField(columnName = IS_ACCEPTANCE_ONLY)
    private boolean isAcceptanceOnly;

    @DatabaseField(columnName = IS_WAREHOUSE_ACCEPTS_FREIGHTS)
    public boolean isWarehouseAcceptsFreights;

    @DatabaseField(columnName = IS_WAREHOUSE_GIVES_FREIGHTS)
    public boolean isWarehouseGivesFreights;

    @DatabaseField(columnName = IS_FREIGHT_SURCHARGE)
    private boolean isFreightSurcharge;

    /**
     * Raw coordinate text in "lat;lon" form, with a comma or a dot as the decimal mark; lat and
     * lon below are derived from it and are not stored.
     */
    @DatabaseField(columnName = COORDINATES)
    private String coordinates;
    private Double lat;
    private Double lon;

    @DatabaseField(columnName = EMAIL)
    private String email;

    @DatabaseField(columnName = TELEPHONE)
    private String telephone;

    @DatabaseField(columnName = IS_RESTRICTIONS)
    private boolean isRestrictions;

    @DatabaseField(columnName = MAX_WEIGHT)
    private double maxWeight;

    @DatabaseField(columnName = MAX_VOLUME)
    private double maxVolume;

    @DatabaseField(columnName = MAX_WEIGHT_PER_PLACE)
    private double maxWeightPerPlace;

    @DatabaseField(columnName = MAX_DIMENSION)
    private double maxDimension;

    /**
     * JSON array text of TimeOfWorkModel objects, parsed by both schedule getters.
     */
    @DatabaseField(columnName = DIVISION_TIME_OF_WORK)
    private String divisionTimeOfWork;

    /**
     * ORMLite needs a no-argument constructor to create rows when loading; fromJson also uses it.
     */
    public WarehouseModel() {
    }

    /**
     * Reads values in the same sequence writeToParcel writes them, so a field added to one must be
     * added to the other at the same position. lat, lon, the schedule caches and divisionPriority
     * are not carried across; the first three are rebuilt lazily, and divisionPriority arrives as
     * 0.
     */
    public WarehouseModel(Parcel in) {
        this.id = in.readString();
        this.divisionId = in.readString();
        this.name = in.readString();
        this.divisionName = in.readString();
        this.address = in.readString();
        this.addressDivision = in.readString();
        this.isAcceptanceOnly = in.readByte() != 0;
        this.isWarehouseAcceptsFreights = in.readByte() != 0;
        this.isWarehouseGivesFreights = in.readByte() != 0;
        this.isFreightSurcharge = in.readByte() != 0;
        this.coordinates = in.readString();
        this.email = in.readString();
        this.telephone = in.readString();
        this.isRestrictions = in.readByte() != 0;
        this.maxWeight = in.readDouble();
        this.maxVolume = in.readDouble();
        this.maxWeightPerPlace = in.readDouble();
        this.maxDimension = in.readDouble();
        this.divisionTimeOfWork = in.readString();
    }

    /**
     * Each boolean is stored as a number, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(divisionId);
        dest.writeString(name);
        dest.writeString(divisionName);
        dest.writeString(address);
        dest.writeString(addressDivision);
        dest.writeByte((byte) (isAcceptanceOnly ? 1 : 0));
        dest.writeByte((byte) (isWarehouseAcceptsFreights ? 1 : 0));
        dest.writeByte((byte) (isWarehouseGivesFreights ? 1 : 0));
        dest.writeInt((byte) (isFreightSurcharge ? 1 : 0));
        dest.writeString(coordinates);
        dest.writeString(email);
        dest.writeString(telephone);
        dest.writeByte((byte) (isRestrictions ? 1 : 0));
        dest.writeDouble(maxWeight);
        dest.writeDouble(maxVolume);
        dest.writeDouble(maxWeightPerPlace);
        dest.writeDouble(maxDimension);
        dest.writeString(divisionTimeOfWork);
    }

    /**
     * No file descriptors are written to the parcel, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Throws JSONException when the text is not a JSON object; after that, missing or null keys
     * are handled as in fromJson.
     */
    public static WarehouseModel fromModelString(String modelString) throws JSONException {
        return fromJson(new JSONObject(modelString));
    }

    public String getAddress() {
        return address;
    }

    public String getAddressDivision() {
        return addressDivision;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public String getDivisionTimeOfWork() {
        return divisionTimeOfWork;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public boolean getIsAcceptanceOnly() {
        return isAcceptanceOnly;
    }

    public boolean getIsFreightSurcharge() {
        return isFreightSurcharge;
    }

    public boolean getIsRestrictions() {
        return isRestrictions;
    }

    /**
     * Stays null until fillLatLon, hasCoordinates or fill has parsed the coordinates.
     */
    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public double getMaxDimension() {
        return maxDimension;
    }

    public double getMaxVolume() {
        return maxVolume;
    }

    public double getMaxWeight() {
        return maxWeight;
    }

    public double getMaxWeightPerPlace() {
        return maxWeightPerPlace;
    }

    public String getTelephone() {
        return telephone;
    }

    public WarehouseModel setAddress(String address) {
        this.address = address;
        return this;
    }

    public WarehouseModel setAddressDivision(String addressDivision) {
        this.addressDivision = addressDivision;
        return this;
    }

    /**
     * Does not reset lat or lon, so once they are parsed they keep their old values until
     * release() is called.
     */
    public WarehouseModel setCoordinates(String coordinates) {
        this.coordinates = coordinates;
        return this;
    }

    public WarehouseModel setDivisionName(String divisionName) {
        this.divisionName = divisionName;
        return this;
    }

    /**
     * Does not reset either schedule cache, so a list built before this call keeps the old hours.
     */
    public WarehouseModel setDivisionTimeOfWork(String divisionTimeOfWork) {
        this.divisionTimeOfWork = divisionTimeOfWork;
        return this;
    }

    public WarehouseModel setEmail(String email) {
        this.email = email;
        return this;
    }

    public WarehouseModel setId(String id) {
        this.id = id;
        return this;
    }

    public WarehouseModel setIsAcceptanceOnly(boolean isAcceptanceOnly) {
        this.isAcceptanceOnly = isAcceptanceOnly;
        return this;
    }

    public WarehouseModel setIsFreightSurcharge(boolean isFreightSurcharge) {
        this.isFreightSurcharge = isFreightSurcharge;
        return this;
    }

    public WarehouseModel setIsRestrictions(boolean isRestrictions) {
        this.isRestrictions = isRestrictions;
        return this;
    }

    /**
     * This setter and the three max setters below take an int and widen it to the double field, so
     * fractional limits can only be set through fromJson or a parcel.
     */
    public WarehouseModel setMaxDimension(int maxDimension) {
        this.maxDimension = maxDimension;
        return this;
    }

    public WarehouseModel setMaxVolume(int maxVolume) {
        this.maxVolume = maxVolume;
        return this;
    }

    public WarehouseModel setMaxWeight(int maxWeight) {
        this.maxWeight = maxWeight;
        return this;
    }

    public WarehouseModel setMaxWeightPerPlace(int maxWeightPerPlace) {
        this.maxWeightPerPlace = maxWeightPerPlace;
        return this;
    }

    public WarehouseModel setName(String name) {
        this.name = name;
        return this;
    }

    public WarehouseModel setTelephone(String telephone) {
        this.telephone = telephone;
        return this;
    }
}
