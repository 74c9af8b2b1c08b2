/*
 * Holds one message of a feedback topic in three forms: a row of FEEDBACK_TOPIC_MESSAGE_MODEL via
 * ORMLite, a Gson-mapped JSON object, and a Parcelable. fromJson builds an instance from a server
 * object. The Parcel constructor must read fields in the same order that writeToParcel writes
 * them. Attached files travel only through JSON and parcels, because that field has no database
 * column.
 */
package ru.qualalio.android.db.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

import ru.qualalio.android.network.model.response.FileModel;

@DatabaseTable(tableName = "FEEDBACK_TOPIC_MESSAGE_MODEL")
public class FeedbackTopicMessageModel implements Parcelable
{

    /**
     * Each constant serves as both the ORMLite column name and, where annotated, the JSON key, so
     * renaming one changes the table schema and the expected payload together.
     */
    public static final String DB_ID = "dbId";
    public static final String TOPIC_ID = "topicId";
    public static final String ID = "id";
    public static final String DATE_CREATED = "dateCreated";
    public static final String TEXT = "text";
    public static final String IS_USER = "isUser";
    public static final String IS_READ = "isRead";
    public static final String FILES = "files";

    /**
     * Local key assigned by the database on insert; the server id below is an ordinary column, so
     * rows are not unique by it.
     */
    @DatabaseField(columnName = DB_ID, generatedId = true)
    private long dbId;

    @DatabaseField(columnName = TOPIC_ID)
    private long topicId;

    @SerializedName(ID)
    @DatabaseField(columnName = ID)
    private long id;

    @SerializedName(DATE_CREATED)
    @DatabaseField(columnName = DATE_CREATED)
    private String dateCreated;

    @SerializedName(TEXT)
    @DatabaseField(columnName = TEXT)
    private String text;

    @SerializedName(IS_USER)
    @DatabaseField(columnName = IS_USER)
    private boolean isUser;

    @SerializedName(IS_READ)
    @DatabaseField(columnName = IS_READ)
    private boolean isRead;

    /**
     * Not a database column, so a message loaded from the table has null here, as does one parsed
     * from JSON without a files key.
     */
    @SerializedName(FILES)
    private List<FileModel> fileModels = null;

    public FeedbackTopicMessageModel() {}

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Parcels carry no names, so adding or moving a field here without the same change in the
        // constructor shifts every later value.
        dest.writeLong(this.dbId);
        dest.writeLong(this.topicId);
        dest.writeLong(this.id);
        dest.writeString(this.dateCreated);
        dest.writeString(this.text);
        // Booleans go in boxed with a type tag; the constructor casts them back to Boolean before
        // unboxing.
        dest.writeValue(this.isUser);
        dest.writeValue(this.isRead);
        // A null list is written as length -1 and createTypedArrayList reads that back as null.
        dest.writeTypedList(this.fileModels);
    }

    public FeedbackTopicMessageModel(Parcel in)
    {
        this.dbId = in.readLong();
        this.topicId = in.readLong();
        this.id = in.readLong();
        this.dateCreated = in.readString();
        this.text = in.readString();
        this.isUser = (Boolean) in.readValue(boolean.class.getClassLoader());
        this.isRead = (Boolean) in.readValue(boolean.class.getClassLoader());
        this.fileModels = in.createTypedArrayList(FileModel.CREATOR);
    }

    public static final Parcelable.Creator<FeedbackTopicMessageModel> CREATOR = new Parcelable.Creator<FeedbackTopicMessageModel>()
    {
        @Override
        public FeedbackTopicMessageModel createFromParcel(Parcel source)
        {
            return new FeedbackTopicMessageModel(source);
        }

        @Override
        public FeedbackTopicMessageModel[] newArray(int size)
        {
            return new FeedbackTopicMessageModel[size];
        }
    };

    /**
     * Keys absent from the object leave defaults, e.g. only id and text yields isRead false and
     * fileModels null.
     */
    public static FeedbackTopicMessageModel fromJson(JSONObject json)
    {
        return new Gson().fromJson(json.toString(), FeedbackTopicMessageModel.class);
    }

    public long getTopicId() { return topicId; }

    public void setTopicId(long id) { this.topicId = id; }

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getDateCreated() { return dateCreated; }

    public void setDateCreated(String dateCreated) { this.dateCreated = dateCreated; }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }

    public boolean getIsUser() { return isUser; }

    public void setIsUser(boolean isUser) { this.isUser = isUser; }

    public boolean getIsRead() { return isRead; }

    public void setIsRead(boolean isRead) { this.isRead = isRead; }

    public List<FileModel> getFileModels() { return fileModels; }

    /**
     * Takes an ArrayList although the field and getter use List; the list is stored as given.
     */
    public void setFileModels(ArrayList<FileModel> fileModels) { this.fileModels = fileModels; }

}
