/*
 * Describes a city record that moves between server JSON, an ORMLite table keyed by bitrixId, a
 * Cursor and Android Parcels. The five text fields are carried in every form, while mainCity is an
 * in-memory flag carried only by Parcel transfer; JSON and cursor reads leave it false. Parceling
 * writes the fields in a fixed order, and the Parcel constructor reads them back in that same
 * order.
 */
package ru.qualalio.android.db.models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import util.CursorReader;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "CITY_MODEL")
public class CityModel implements Parcelable {

    public static final String BITRIX_ID    = "bitrixId";
    public static final String TITLE        = "title";
    public static final String POSTAL_CODE  = "postalCode";
    public static final String CLADR_CODE   = "cladrCode";
    public static final String CITY_ID      = "cityId";

    /**
     * A supplied primary key, not a generated one, so it must be set and unique before the row is
     * stored.
     */
    @DatabaseField(columnName = BITRIX_ID , id = true)
    private String bitrixId;
    @DatabaseField(columnName = TITLE)
    private String title;
    @DatabaseField(columnName = POSTAL_CODE)
    private String postalCode;
    @DatabaseField(columnName = CLADR_CODE)
    private String cladrCode;
    @DatabaseField(columnName = CITY_ID)
    private String cityId;

    /**
     * Not a column and not read from JSON; defaults to false.
     */
    private boolean mainCity;

    public CityModel() {
    }

    /// static parsers

    public static CityModel fromModelString(String model) throws JSONException {
        return fromJson(new JSONObject(model));
    }

    public static CityModel fromJson(JSONObject json){
        CityModel ret = new CityModel();
        // A missing key or JSON null leaves bitrixId null.
        if (!json.isNull(BITRIX_ID)) {
            try {
                ret.setBitrixId(json.optString(BITRIX_ID));
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (!json.isNull(TITLE)) {
            ret.setTitle(json.optString(TITLE));
        }
        if (!json.isNull(POSTAL_CODE)) {
            ret.setPostalCode(json.optString(POSTAL_CODE));
        }
        if (!json.isNull(CLADR_CODE)) {
            ret.setCladrCode(json.optString(CLADR_CODE));
        }
        if (!json.isNull(CITY_ID)) {
            ret.setCityId(json.optString(CITY_ID));
        }
        return ret;
    }

    public static CityModel fromCursor(Cursor cursor){

        CursorReader cursorReader = new CursorReader(cursor);

        CityModel ret = new CityModel();

        // Fills the five persisted columns; mainCity stays false.
        ret.setTitle(cursorReader.getString(TITLE))
            .setPostalCode(cursorReader.getString(POSTAL_CODE))
            .setCladrCode(cursorReader.getString(CLADR_CODE))
            .setBitrixId(cursorReader.getString(BITRIX_ID))
            .setCityId(cursorReader.getString(CITY_ID));

        return ret;
    }

    /// getters / setters

    public String getBitrixId() {
        return bitrixId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCladrCode() {
        return cladrCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getTitle() {
        return title;
    }

    public CityModel setBitrixId(String bitrixId) {
        this.bitrixId = bitrixId;
        return this;
    }

    public CityModel setCityId(String cityId) {
        this.cityId = cityId;
        return this;
    }

    public CityModel setCladrCode(String cladrCode) {
        this.cladrCode = cladrCode;
        return this;
    }

    public CityModel setPostalCode(String postalCode) {
        this.postalCode = postalCode;
        return this;
    }

    public CityModel setTitle(String title) {
        this.title = title;
        return this;
    }

    /// complex functions

    public void fill(){
    }

    public void release(){
    }

    public boolean isMainCity() {
        return mainCity;
    }

    public void setMainCity(boolean mainCity) {
        this.mainCity = mainCity;
    }

    //region Parcelable
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here must match the reads in CityModel(Parcel), so a new field has to be
        // added at the same position in both.
        parcel.writeString(bitrixId);
        parcel.writeString(title);
        parcel.writeString(postalCode);
        parcel.writeString(cladrCode);
        parcel.writeString(cityId);
        // The boolean is written as one byte, 1 for true and 0 for false.
        parcel.writeByte(mainCity ? (byte) 1 : (byte) 0);
    }

    public CityModel(Parcel source)
    {
        bitrixId = source.readString();
        title = source.readString();
        postalCode = source.readString();
        cladrCode = source.readString();
        cityId = source.readString();
        // Any non-zero byte reads back as true.
        mainCity = source.readByte() != 0;
    }

    /**
     * Used by Android to rebuild CityModel instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<CityModel> CREATOR = new Parcelable.Creator<CityModel>()
    {
        @Override
        public CityModel createFromParcel(Parcel parcel)
        {
            return new CityModel(parcel);
        }

        @Override
        public CityModel[] newArray(int i)
        {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new CityModel[i];
        }
    };

    //endregion
}
