/*
 * Deletes a feedback topic on the server and from the local database, then returns the remaining
 * stored topics on the client side. request puts the topic id in a Bundle and runs the task. The
 * local row is deleted as soon as the server call returns, before the response is examined. A dead
 * token logs the user out, and other failures end as an unknown error.
 */
package ru.qualalio.android.api.servicetasks;

import android.os.AsyncTask;
import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ru.qualalio.android.api.ApiClient;
import ru.qualalio.android.controller.LogoutController;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.db.helper.DatabaseHelper;
import ru.qualalio.android.db.models.FeedbackTopicModel;

public class FeedbackTopicRemoveApiServiceTask extends BaseServiceTask<List<FeedbackTopicModel>> {

    public static final String TAG = "FeedbackTopicRemoveApiServiceTask";
    public static final String ERROR = "error";
    public static final String MESSAGE = "message";
    public static final String TOPIC_ID = "topicId";

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle data) {
        try {
            if (isAsyncTaskCancelled()) return ServiceTaskResult.cancelled();
            OAuthData oAuthData = OAuthData.create(getContext());
            // An exception thrown by this call skips the local delete.
            JSONObject result = ApiClient.removeFeedbackTopic(oAuthData.getAccessToken(), data.getLong(TOPIC_ID));

            //удаление данных из базы
            DatabaseHelper db = DatabaseHelper.get(getContext());
            db.deleteFeedbackTopicModelById(data.getLong(TOPIC_ID));

            if (isAsyncTaskCancelled()) return ServiceTaskResult.cancelled();
            if (result != null) {
                if (result.isNull(ERROR)) {
                    // Success requires the response to echo topicId; a response with neither an
                    // error nor a topicId ends as unknownError.
                    if (!result.isNull(TOPIC_ID))
                        return ServiceTaskResult.success();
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

    public void request(long topicId) {
        Bundle bundle = new Bundle();
        bundle.putLong(TOPIC_ID, topicId);
        run(bundle);
    }

    /**
     * Reads every stored topic and drops null entries and those with id 0. The index steps back
     * after each removal so the element that shifted into that slot is also checked; for example,
     * [A(id 0), B(id 5)] becomes [B].
     */
    @Override
    public List<FeedbackTopicModel> asyncWorkClientSide(AsyncTask task, Bundle data) {
        DatabaseHelper db = getDb();
        List<FeedbackTopicModel> feedbackTopicModelList = db.getAllFeedbackTopicModel();
        if (feedbackTopicModelList != null) {
            for (int i = 0; i < feedbackTopicModelList.size(); i++) {
                if (feedbackTopicModelList.get(i) == null || feedbackTopicModelList.get(i).getId() == 0) {
                    feedbackTopicModelList.remove(i);
                    i--;
                }
            }
        }
        return feedbackTopicModelList;
    }
}
