/*
 * Carries one feedback topic as read from JSON: its id, subject, creation date, cargo index, the
 * user's contact details and status, a message count and the list of messages. The static fromJson
 * turns an org.json object into text and hands it to Gson, which fills the fields by their
 * SerializedName keys. The getters and setters then read and change those fields with no checks.
 */
package ru.qualalio.android.api.servicetasks.data;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

import ru.qualalio.android.db.models.FeedbackTopicMessageModel;

public class FeedbackTopicMessagesResponseModel {

    /**
     * The SerializedName annotation carries the JSON key for each field, so renaming a field does not change
     * the wire name.
     */
    @SerializedName("messages")
    private List<FeedbackTopicMessageModel> messages = null;
    @SerializedName("cargoIndex")
    private String cargoIndex;
    @SerializedName("id")
    private Long id;
    @SerializedName("messageCount")
    private Long messageCount;
    @SerializedName("subject")
    private String subject;
    @SerializedName("userEmail")
    private String userEmail;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userPhone")
    private String userPhone;
    @SerializedName("userStatus")
    private Long userStatus;
    @SerializedName("dateCreated")
    private String dateCreated;

    /**
     * Each call builds a new Gson and parses the object's string form again. A key missing from
     * the JSON leaves its field null, and the boxed Long fields stay null rather than becoming 0.
     * A null json throws a NullPointerException at toString.
     */
    public static FeedbackTopicMessagesResponseModel fromJson(final JSONObject json) {
        return new Gson().fromJson(json.toString(), FeedbackTopicMessagesResponseModel.class);
    }

    public String getCargoIndex() {
        return cargoIndex;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public Long getId() {
        return id;
    }

    public Long getMessageCount() {
        return messageCount;
    }

    /**
     * Returns the field itself, not a copy: the list Gson built or the one last set, or null when
     * the JSON had no messages key.
     */
    public List<FeedbackTopicMessageModel> getMessages() {
        return messages;
    }

    public String getSubject() {
        return subject;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public Long getUserStatus() {
        return userStatus;
    }

    public void setCargoIndex(String cargoIndex) {
        this.cargoIndex = cargoIndex;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessageCount(Long messageCount) {
        this.messageCount = messageCount;
    }

    public void setMessages(List<FeedbackTopicMessageModel> messages) {
        this.messages = messages;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserStatus(Long userStatus) {
        this.userStatus = userStatus;
    }
}
