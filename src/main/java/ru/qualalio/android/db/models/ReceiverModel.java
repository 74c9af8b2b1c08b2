/*
 * Represents one receiver record stored in RECEIVER_MODEL, whose branch column holds a branch as
 * JSON text rather than a foreign key. The parsed ReceiverBranchModel is built from that text the
 * first time it is asked for and cached in a field that is not a database column; release clears
 * it again. Records are built from a Cursor row or from JSON, and neither path fills the cache.
 */
package ru.qualalio.android.db.models;

import android.database.Cursor;

import util.CursorReader;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "RECEIVER_MODEL")
public class ReceiverModel implements Serializable {

    public static final String ID = "id";
    public static final String BRANCH = "branch";
    public static final String RECEIVER = "receiver";
    public static final String PERSON = "person";
    public static final String PHONE = "phone";

    @DatabaseField(columnName = ID, generatedId = true)
    private Long id;

    @DatabaseField(columnName = BRANCH)
    private String branch;

    @DatabaseField(columnName = RECEIVER)
    private String receiver;

    @DatabaseField(columnName = PERSON)
    private String person;

    @DatabaseField(columnName = PHONE)
    private String phone;

    /**
     * Cache of the parsed branch. It is not a database column, so it stays null after fromCursor
     * or fromJson until getReceiverBranchModel or fill runs.
     */
    private ReceiverBranchModel receiverBranchModel;

    public static ReceiverModel fromCursor(Cursor cursor) {

        ReceiverModel result = new ReceiverModel();

        CursorReader r = new CursorReader(cursor);

        result.id = r.getLong(ID);
        result.branch = r.getString(BRANCH);
        result.receiver = r.getString(RECEIVER);
        result.person = r.getString(PERSON);
        result.phone = r.getString(PHONE);

        return result;
    }

    /**
     * Absent or null keys are skipped. An id that can't be read as a long is printed and left
     * null.
     */
    public static ReceiverModel fromJson(JSONObject obj) {

        ReceiverModel result = new ReceiverModel();

        if (!obj.isNull(ID)) {
            try{
                result.id = obj.getLong(ID);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        if (!obj.isNull(BRANCH)) {
            result.setBranch(obj.optString(BRANCH));
        }

        if (!obj.isNull(RECEIVER)) {
            result.setReceiver(obj.optString(RECEIVER));
        }

        if (!obj.isNull(PERSON)) {
            result.setPerson(obj.optString(PERSON));
        }

        if (!obj.isNull(PHONE)) {
            result.setPhone(obj.optString(PHONE));
        }

        return result;
    }

    /**
     * Parses branch only when nothing is cached and branch is non-empty, then calls fill on the
     * result. Returns null when branch is null or empty, or when its text is not valid JSON; in
     * that last case nothing is cached, so every later call tries the parse again. Once an object
     * is cached, later changes to branch go unseen until release clears it.
     */
    public ReceiverBranchModel getReceiverBranchModel() {
        if (receiverBranchModel == null &&
                branch != null) {
            if (branch.length() > 0) {
                try {
                    receiverBranchModel = ReceiverBranchModel
                            .fromJson(new JSONObject(branch));
                    receiverBranchModel.fill();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return receiverBranchModel;
    }

    /**
     * Releases and drops the cached branch, so the next getReceiverBranchModel call parses branch
     * again.
     */
    public void release() {
        if (receiverBranchModel != null) {
            receiverBranchModel.release();
            receiverBranchModel = null;
        }
    }

    public static ReceiverModel fromModelString(String str)
            throws JSONException {
        return fromJson(new JSONObject(str));
    }

    /**
     * The raw branch text is private, so outside code reaches the branch only through
     * getReceiverBranchModel.
     */
    private String getBranch() {
        return branch;
    }

    public Long getId() {
        return id;
    }

    public String getPerson() {
        return person;
    }

    public String getPhone() {
        return phone;
    }

    public String getReceiver() {
        return receiver;
    }

    private ReceiverModel setBranch(String branch) {
        this.branch = branch;
        return this;
    }

    public ReceiverModel setId(Long id) {
        this.id = id;
        return this;
    }

    public ReceiverModel setPerson(String person) {
        this.person = person;
        return this;
    }

    public ReceiverModel setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public ReceiverModel setReceiver(String receiver) {
        this.receiver = receiver;
        return this;
    }

    /**
     * Runs the parse ahead of time so that the cache is filled before use.
     */
    public void fill() {
        getReceiverBranchModel();
    }

    /**
     * Replaces the cache without touching the branch text, so the two can differ, and only the
     * text is stored in the database.
     */
    public void setReceiverBranchModel(ReceiverBranchModel receiverBranchModel) {
        this.receiverBranchModel = receiverBranchModel;
    }
}
