/*
 * Base class for the app's background service tasks, built on ClearClickListener. Subclasses
 * implement asyncWorkServiceSide; this class adds a lazily created DatabaseHelper, helpers that
 * turn server error JSON into a user message, and an API_FAIL progress signal. The database
 * reference is cleared after each service-side run and on release, so the next getDb call fetches
 * it again. sendApiFail and isApiFail work as a pair: one puts API_FAIL=true in a progress Bundle
 * and the other reads it back.
 */
package ru.qualalio.android.api.servicetasks;

import android.content.Context;
import android.os.Bundle;

import servicetask.ClearClickListener;

import by.soldeto.servicetask.data.ServiceTaskResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.qualalio.android.R;
import ru.qualalio.android.db.helper.DatabaseHelper;

public abstract class BaseServiceTask<T> extends ClearClickListener<T> {

    public static final String API_FAIL = "API_FAIL";
    public static final String ERROR = "error";
    public static final String MESSAGE = "message";
    public static final String FIELDS = "fields";
    public static final String VALUE = "Value";

    /**
     * Needs the key to be present and true; a null Bundle or a missing key gives false.
     */
    public static boolean isApiFail(Bundle data) {
        return data != null && data.containsKey(BaseServiceTask.API_FAIL) && data.getBoolean(API_FAIL);
    }
    public static final String INTERNET_FAIL = "INTERNET_FAIL";

    private DatabaseHelper db;

    public BaseServiceTask() {
    }

    public BaseServiceTask(Context context) {
        super(context);
    }

    /**
     * Created from the current context on first use and cached until afterAsyncServiceSide or
     * release resets it.
     */
    public DatabaseHelper getDb() {
        if (db == null)
            db = DatabaseHelper.get(getContext());
        return db;
    }

    public String getErrorMessage(String errorJSON) {
        // Trims any text around the outermost braces before parsing; the last closing brace is cut
        // by substring and added back. Input without braces gives the unknown-error message.
        int start = errorJSON.indexOf("{");
        int end = errorJSON.lastIndexOf("}");
        if (start < 0 || end < start)
            return getContext().getString(R.string.unknow_err);
        errorJSON = errorJSON.substring(start, end) + "}";
        try {
            return getErrorMessage(new JSONObject(errorJSON));
        } catch (JSONException e) {
            e.printStackTrace();
            return getContext().getString(R.string.unknow_err);
        }
    }

    /**
     * Prefers error.fields: every string in each field's Value array is joined with newlines. For
     * example, fields [{Value:["a","b"]},{Value:["c"]}] gives "a\nb\nc" once the trailing newline
     * is dropped. error.message is used only when fields is absent. No error object, neither key,
     * or a parse failure gives the unknown-error string. A fields array with no Value entries
     * yields an empty string.
     */
    public String getErrorMessage(JSONObject result) {
        try {
            if (!result.isNull(ERROR)) {
                JSONObject error = result.getJSONObject(ERROR);
                if (!error.isNull(FIELDS)) {
                    JSONArray fields = error.getJSONArray(FIELDS);
                    String erroString = "";
                    for (int i = 0; i < fields.length(); i++) {
                        JSONObject field = fields.getJSONObject(i);
                        if (!field.isNull(VALUE)) {
                            JSONArray valueArray = field.getJSONArray(VALUE);
                            for (int j = 0; j < valueArray.length(); j++) {
                                erroString += valueArray.getString(j);
                                erroString += "\n";
                            }
                        }
                    }
                    if (erroString.endsWith("\n"))
                        erroString = erroString.substring(0, erroString.length() - 1);
                    return erroString;
                } else if (!error.isNull(MESSAGE)) {
                    return error.getString(MESSAGE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getContext().getString(R.string.unknow_err);
    }

    @Override
    public void afterAsyncServiceSide(Bundle data) {
        db = null;
    }

    @Override
    public abstract ServiceTaskResult asyncWorkServiceSide(Bundle data);

    @Override
    public void release() {
        super.release();
        db = null;
    }

    /**
     * Sent as progress rather than as a result, so the task keeps running.
     * FeedbackTopicMessagesApiServiceTask sends it before each retry.
     */
    public void sendApiFail() {
        Bundle progress = new Bundle();
        progress.putBoolean(API_FAIL, true);
        sendProgress(progress);
    }

}
