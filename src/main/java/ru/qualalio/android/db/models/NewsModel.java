/*
 * Holds one news item that is stored as a row of NEWS_MODEL through ORMLite and handed between
 * Android components as a Parcelable. An item can be built from a database Cursor, from a
 * JSONObject or JSON text, or from a Parcel, and each path fills the same seven fields. The
 * column-name constants also serve as the JSON keys. getContent rewrites the stored HTML body on
 * every call.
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

@DatabaseTable(tableName = "NEWS_MODEL")
public class NewsModel implements Parcelable {

    public static final String ID = "id";
    /**
     * The JSON key and column for the date is "dateNews", not "date".
     */
    public static final String DATE = "dateNews";
    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final String PREVIEW = "preview";
    public static final String PREVIEW_IMAGE = "previewImage";
    public static final String CONTENT = "content";
    /**
     * ORMLite needs a no-argument constructor to build rows it reads, and fromCursor and fromJson
     * use it too.
     */
    public NewsModel() {

    }
    /**
     * The id comes from the data itself and is the primary key (id = true, not generated), so two
     * items with the same id refer to the same row.
     */
    @DatabaseField(columnName = ID, id = true)
    private long id;
    @DatabaseField(columnName = DATE)
    private String dateNews;
    @DatabaseField(columnName = TYPE)
    private String type;
    @DatabaseField(columnName = TITLE)
    private String title;
    @DatabaseField(columnName = PREVIEW)
    private String preview;
    @DatabaseField(columnName = PREVIEW_IMAGE)
    private String previewImage;
    @DatabaseField(columnName = CONTENT)
    private String content;


    /**
     * Copies the cursor's current row into a new item, looking each value up by column name;
     * moving the cursor to a row is left to the caller.
     */
    public static NewsModel fromCursor(Cursor cursor) {
        NewsModel result = new NewsModel();
        CursorReader r = new CursorReader(cursor);

        result.id = r.getLong(ID);
        result.dateNews = r.getString(DATE);
        result.type = r.getString(TYPE);
        result.title = r.getString(TITLE);
        result.preview = r.getString(PREVIEW);
        result.previewImage = r.getString(PREVIEW_IMAGE);
        result.content = r.getString(CONTENT);
        return result;
    }


    /**
     * Keys that are absent or JSON null are skipped, so those fields keep their defaults (0 for
     * id, null for the strings). An id that can't be read as a long is printed and ignored, and
     * the item keeps id 0 instead of failing. optString turns non-string values into text, so a
     * numeric title 5 becomes "5".
     */
    public static NewsModel fromJson(JSONObject obj) {
        NewsModel result = new NewsModel();
        if (!obj.isNull(ID)) {
            try {
                result.id = obj.getLong(ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!obj.isNull(DATE)) {
            result.setDateNews(obj.optString(DATE));
        }

        if (!obj.isNull(TYPE)) {
            result.setType(obj.optString(TYPE));
        }
        if (!obj.isNull(TITLE)) {
            result.setTitle(obj.optString(TITLE));
        }
        if (!obj.isNull(PREVIEW)) {
            result.setPreview(obj.optString(PREVIEW));
        }

        if (!obj.isNull(PREVIEW_IMAGE)) {
            result.setPreviewImage(obj.optString(PREVIEW_IMAGE));
        }

        if (!obj.isNull(CONTENT)) {
            result.setContent(obj.optString(CONTENT));
        }

        return result;
    }

    /**
     * Returns the body with HTML rewritten on each call: list-item text is wrapped in a span, and
     * each link is wrapped in a coloured font tag. For example "<li><a href=x>y</a></li>" becomes
     * "<li><span><font color="#e4003c"><a href=x>y</a></font></span></li>". A null body gives the
     * empty string, never null.
     */
    public String getContent() {
        if(content != null){
            return content.replaceAll("<li>", "<li><span>").
                    replaceAll("</li>", "</span></li>").
                    replaceAll("<a href=","<font color=\"#e4003c\"><a href=").replaceAll("</a>","</a></font>");
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.dateNews);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.preview);
        dest.writeString(this.previewImage);
        dest.writeString(this.content);

    }

    public NewsModel(Parcel in) {
        this.id = in.readLong();
        this.dateNews = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.preview = in.readString();
        this.previewImage = in.readString();
        this.content = in.readString();

    }

    /**
     * Android finds this creator by the field name CREATOR when it unparcels NewsModel instances.
     */
    public static final Parcelable.Creator<NewsModel> CREATOR = new Parcelable.Creator<NewsModel>() {
        @Override
        public NewsModel createFromParcel(Parcel source) {
            return new NewsModel(source);
        }

        @Override
        public NewsModel[] newArray(int size) {
            return new NewsModel[size];
        }
    };

    /**
     * Malformed text throws JSONException to the caller rather than being printed and ignored.
     */
    public static NewsModel fromModelString(String str) throws JSONException {
        return fromJson(new JSONObject(str));
    }


    public String getDateNews() {
        return dateNews;
    }

    public long getId() {
        return id;
    }

    public String getPreview() {
        return preview;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Setters return this so that calls can be chained.
     */
    public NewsModel setContent(String content) {
        this.content = content;
        return this;
    }

    public NewsModel setDateNews(String dateNews) {
        this.dateNews = dateNews;
        return this;
    }

    public NewsModel setId(long id) {
        this.id = id;
        return this;
    }

    public NewsModel setPreview(String preview) {
        this.preview = preview;
        return this;
    }

    public NewsModel setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public NewsModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public NewsModel setType(String type) {
        this.type = type;
        return this;
    }
}
