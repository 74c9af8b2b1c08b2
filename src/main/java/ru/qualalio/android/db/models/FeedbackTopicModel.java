/*
 * Holds one feedback topic as an ORMLite row of FEEDBACK_TOPIC_MODEL, a Gson-mapped JSON object
 * and a Parcelable. Unlike the message model, it uses the server id itself as the primary key. The
 * total and unread message counts are stored as plain ints beside the subject and creation date.
 */
package ru.qualalio.android.db.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

@DatabaseTable(tableName = "FEEDBACK_TOPIC_MODEL")
public class FeedbackTopicModel implements Parcelable
{

    public static final String ID = "id";
    public static final String SUBJECT = "subject";
    public static final String DATE_CREATED = "dateCreated";
    public static final String MESSAGE_COUNT = "messageCount";
    /**
     * Its value is the JSON key and column name for the integer unread count below.
     */
    public static final String IS_READ = "unreadMessagesCount";

    /**
     * id = true makes the server id the table key, so storing a topic whose id already exists
     * addresses that row rather than adding a second one.
     */
    @SerializedName(ID)
    @DatabaseField(columnName = ID, id = true)
    private long id;

    @SerializedName(SUBJECT)
    @DatabaseField(columnName = SUBJECT)
    private String subject;

    @SerializedName(DATE_CREATED)
    @DatabaseField(columnName = DATE_CREATED)
    private String dateCreated;

    @SerializedName(MESSAGE_COUNT)
    @DatabaseField(columnName = MESSAGE_COUNT)
    private int messageCount;

    @SerializedName(IS_READ)
    @DatabaseField(columnName = IS_READ)
    private int unreadMessagesCount;

    public FeedbackTopicModel() {}

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order must match the Parcel constructor exactly, since a parcel carries no
        // names; a mismatch misreads every field after it.
        dest.writeLong(this.id);
        dest.writeString(this.subject);
        dest.writeString(this.dateCreated);
        dest.writeInt(this.messageCount);
        dest.writeInt(this.unreadMessagesCount);
    }

    public FeedbackTopicModel(Parcel in)
    {
        this.id = in.readLong();
        this.subject = in.readString();
        this.dateCreated = in.readString();
        this.messageCount = in.readInt();
        this.unreadMessagesCount = in.readInt();
    }

    public static final Parcelable.Creator<FeedbackTopicModel> CREATOR = new Parcelable.Creator<FeedbackTopicModel>()
    {
        @Override
        public FeedbackTopicModel createFromParcel(Parcel source)
        {
            return new FeedbackTopicModel(source);
        }

        @Override
        public FeedbackTopicModel[] newArray(int size)
        {
            return new FeedbackTopicModel[size];
        }
    };

    /**
     * Gson matches keys by the annotated names; a missing messageCount or unreadMessagesCount key
     * leaves that count at 0, and json must not be null.
     */
    public static FeedbackTopicModel fromJson(JSONObject json)
    {
        return new Gson().fromJson(json.toString(), FeedbackTopicModel.class);
    }


    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public String getSubject()
    {
        return subject;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    public String getDateCreated()
    {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated)
    {
        this.dateCreated = dateCreated;
    }

    public int getMessageCount()
    {
        return messageCount;
    }

    public void setMessageCount(int messageCount)
    {
        this.messageCount = messageCount;
    }

    /**
     * An absent key in the JSON and a server value of 0 both give 0 here.
     */
    public int getUnreadMessagesCount()
    {
        return unreadMessagesCount;
    }

    public void setUnreadMessagesCount(int unreadMessagesCount)
    {
        this.unreadMessagesCount = unreadMessagesCount;
    }

}
