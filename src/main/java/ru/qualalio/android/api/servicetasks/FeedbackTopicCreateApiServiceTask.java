/*
 * Creates a feedback topic on the server. request packs the subject, message and file URIs into a
 * Bundle and runs the task; asyncWorkServiceSide sends them with the stored access token and the
 * user's name. A response without an error is a success; when it carries a topicId, that id
 * becomes the result payload and is logged as a Firebase event. Server errors become apiError with
 * the server's message, a dead token logs the user out, and other failures end as an unknown
 * error.
 */
package ru.qualalio.android.api.servicetasks;

import android.net.Uri;
import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ru.qualalio.android.api.ApiClient;
import ru.qualalio.android.controller.LogoutController;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.UserData;
import ru.qualalio.android.db.models.FeedbackTopicModel;
import ru.qualalio.android.firebase.FirebaseCustomEventsConstants;
import ru.qualalio.android.firebase.FirebaseEventHelper;
import ru.qualalio.android.helper.FirebaseEventDataKeys;

public class FeedbackTopicCreateApiServiceTask extends BaseServiceTask<List<FeedbackTopicModel>> {

    public static final String TAG = "FeedbackTopicCreateApiServiceTask";
    public static final String ERROR = "error";
    public static final String MESSAGE = "message";
    public static final String TOPIC_ID = "topicId";
    public static final String SUBJECT = "SUBJECT";
    public static final String FILES_TOPIC_CREATE_KEY_PARCELABLE = "FILES_TOPIC_CREATE_KEY_PARCELABLE";

    /**
     * Returns false, whereas FeedbackTopicMessagesApiServiceTask returns true here.
     */
    @Override
    public boolean beforeAsyncWorkClientSide(Bundle params) {
        return false;
    }

    /**
     * Records FEEDBACK_TOPIC_CREATED with the given value under the CODE data key.
     */
    private void sendFirebaseDataEvent(int code){
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put(FirebaseEventDataKeys.CODE.getEventDataName(), code);
        FirebaseEventHelper.sendEvent(FirebaseCustomEventsConstants.FEEDBACK_TOPIC_CREATED.getEventName(), dataMap);
    }

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle data) {
        try {
            // Cancellation is checked both before and after the network call, so a task cancelled
            // during the request returns cancelled instead of a result.
            if (isAsyncTaskCancelled()) return ServiceTaskResult.cancelled();
            OAuthData oAuthData = OAuthData.create(getContext());
            UserData userData = UserData.create(getContext());
            JSONObject result = ApiClient.createFeedbackTopic(oAuthData.getAccessToken(),
                    userData.getName(), data.getString(SUBJECT), data.getString(MESSAGE),
                    data.getParcelableArrayList(FILES_TOPIC_CREATE_KEY_PARCELABLE));
            if (isAsyncTaskCancelled()) return ServiceTaskResult.cancelled();
            if (result != null) {
                if (result.isNull(ERROR)) {
                    if (!result.isNull(TOPIC_ID)) {
                        // The id is read as an int for the event and as a string for the result. A
                        // topicId that cannot be read as an int throws JSONException, and the task
                        // ends in unknownError instead of success.
                        sendFirebaseDataEvent(result.getInt(TOPIC_ID));
                        return new ServiceTaskResult(ServiceTaskResult.SUCCESS, result.getString(TOPIC_ID), null);
                    }
                    return ServiceTaskResult.success();
                } else
                    return ServiceTaskResult.apiError(result.getJSONObject(ERROR).getString(MESSAGE));
            }
        } catch (ApiClient.DeadTokenException e) {
            e.printStackTrace();
            LogoutController.logout(getContext());
            return ServiceTaskResult.deadToken(e.getMessage());
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        // Reached on a null result or after a JSON or IO failure.
        return ServiceTaskResult.unknownError(getContext());
    }

    public void request(String subject, String message, ArrayList<Uri> files) {
        Bundle bundle = new Bundle();
        bundle.putString(SUBJECT, subject);
        bundle.putString(MESSAGE, message);
        bundle.putParcelableArrayList(FILES_TOPIC_CREATE_KEY_PARCELABLE, files);
        run(bundle);
    }
}
