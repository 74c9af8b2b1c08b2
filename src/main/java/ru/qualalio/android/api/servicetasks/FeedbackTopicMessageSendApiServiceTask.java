/*
 * Posts a message with optional file URIs to an existing feedback topic. request stores the topic
 * id, text and files in a Bundle and runs the task. asyncWorkServiceSide sends them with the
 * stored access token and, on success, returns the server's messageId as the result payload. A
 * server error becomes apiError, a dead token leads to logout and deadToken, and every other
 * outcome is an unknown error.
 */
package ru.qualalio.android.api.servicetasks;

import android.net.Uri;
import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ru.qualalio.android.api.ApiClient;
import ru.qualalio.android.controller.LogoutController;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.db.models.FeedbackTopicModel;

public class FeedbackTopicMessageSendApiServiceTask extends BaseServiceTask<List<FeedbackTopicModel>> {

    public static final String TAG = "FeedbackTopicMessageSendApiServiceTask";
    public static final String ERROR = "error";
    public static final String MESSAGE = "message";
    public static final String MESSAGE_ID = "messageId";
    public static final String TOPIC_ID = "topicId";
    public static final String FILES_MESSAGES_CHAT_KEY_PARCELABLE = "FILES_MESSAGES_CHAT_KEY_PARCELABLE";


    @Override
    public boolean beforeAsyncWorkClientSide(Bundle params) {
        return false;
    }

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle data) {
        try {
            if (isAsyncTaskCancelled()) return ServiceTaskResult.cancelled();
            OAuthData oAuthData = OAuthData.create(getContext());
            JSONObject result = ApiClient.sendFeedbackTopicMessages(oAuthData.getAccessToken(), data.getLong(TOPIC_ID),
                    data.getString(MESSAGE), data.getParcelableArrayList(FILES_MESSAGES_CHAT_KEY_PARCELABLE));
            if (isAsyncTaskCancelled()) return ServiceTaskResult.cancelled();
            // Unlike topic creation, a response with neither an error nor a messageId is not a
            // success; it falls through to unknownError.
            if (result != null) {
                if (result.isNull(ERROR)) {
                    if (!result.isNull(MESSAGE_ID))
                        return new ServiceTaskResult(ServiceTaskResult.SUCCESS, result.getString(MESSAGE_ID), null);
                } else return ServiceTaskResult.apiError(result.getJSONObject(ERROR).getString(MESSAGE));

            }
        } catch (ApiClient.DeadTokenException e) {
            e.printStackTrace();
            LogoutController.logout(getContext());
            return ServiceTaskResult.deadToken(e.getMessage());
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return ServiceTaskResult.unknownError(getContext());
    }

    public void request(long topicId, String message, ArrayList<Uri> files) {
        Bundle bundle = new Bundle();
        bundle.putLong(TOPIC_ID, topicId);
        bundle.putString(MESSAGE, message);
        bundle.putParcelableArrayList(FILES_MESSAGES_CHAT_KEY_PARCELABLE, files);
        run(bundle);
    }
}
