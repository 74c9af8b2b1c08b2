/*
 * Maps a row of the TOWN_MODEL table, made up of an id, title, city and branch id, to and from a
 * cursor row, a JSON object or an Android Parcel. fromCursor and fromJson fill only id, title and
 * city, so branchId is set only by setBranchId or when the object is rebuilt from a Parcel.
 * Writing to and reading from a Parcel go field by field in one fixed order.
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

@DatabaseTable(tableName = "TOWN_MODEL")
public class TownModel implements Parcelable {
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String CITY = "city";
    public static final String BRANCH_ID = "BRANCH_ID";

    @DatabaseField(columnName = ID, id = true)
    private String id;

    @DatabaseField(columnName = TITLE)
    private String title;

    @DatabaseField(columnName = CITY)
    private String city;

    @DatabaseField(columnName = BRANCH_ID)
    private String branchId;

    /**
     * ORMLite needs this no-argument constructor to build objects when it loads rows.
     */
    public TownModel() {

    }

    /**
     * Reads from the cursor's current row; branchId is left null even if that column is present.
     */
    public static TownModel fromCursor(Cursor cursor) {
        CursorReader reader = new CursorReader(cursor);
        TownModel item = new TownModel();
        item.city = reader.getString(CITY);
        item.title = reader.getString(TITLE);
        item.id = reader.getString(ID);
        return item;
    }

    public static TownModel fromJson(JSONObject json) {
        TownModel item = new TownModel();

        // A missing or JSON null key leaves the matching field null; branchId is never read from
        // JSON.
        if (!json.isNull(ID)) {
            try {
                item.id = json.optString(ID);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        if (!json.isNull(TITLE)) {
            item.title = json.optString(TITLE);
        }

        if (!json.isNull(CITY)) {
            item.city = json.optString(CITY);
        }

        return item;
    }

    public static TownModel fromModelString(String json) throws JSONException {
        return fromJson(new JSONObject(json));
    }

    public String getBranchId() {
        return branchId;
    }

    public TownModel setBranchId(String aBranchId) {
        branchId = aBranchId;
        return this;
    }

    public String getCity() {
        return city;
    }

    public TownModel setCity(String aCity) {
        city = aCity;
        return this;
    }

    public String getId() {
        return id;
    }

    public TownModel setId(String aId) {
        id = aId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public TownModel setTitle(String aTitle) {
        title = aTitle;
        return this;
    }

    /**
     * Android uses CREATOR to rebuild TownModel objects from a Parcel through the Parcel
     * constructor below, and newArray supplies typed arrays of the requested size.
     */
    public static final Parcelable.Creator<TownModel> CREATOR = new Parcelable.Creator<TownModel>() {
        @Override
        public TownModel createFromParcel(Parcel in) {
            return new TownModel(in);
        }

        @Override
        public TownModel[] newArray(int size) {
            return new TownModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Writes id, title, city and branchId in this exact order, and the Parcel constructor reads
     * them back in the same order; adding or reordering a field means changing both, or values
     * shift into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(city);
        dest.writeString(branchId);
    }

    public TownModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        city = in.readString();
        branchId = in.readString();
    }
}
