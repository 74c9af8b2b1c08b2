/*
 * Loads one page of a feedback topic's messages, stores them in the local database and hands them
 * to the client side. reload and runAsyncClientSide reset the page to 1, requestNextPage
 * increments it, and the page number travels in the Bundle so the service side knows whether to
 * replace the topic's stored messages. The service side retries until it gets a usable answer, the
 * task is cancelled, the server returns an error or the token is dead, sending API_FAIL progress
 * between attempts. asyncWorkClientSide returns the page's models and keeps a running count in
 * lastLoadedPosition.
 */
package ru.qualalio.android.api.servicetasks;

import android.os.AsyncTask;
import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ru.qualalio.android.api.ApiClient;
import ru.qualalio.android.api.servicetasks.data.FeedbackTopicMessagesResponseModel;
import ru.qualalio.android.controller.LogoutController;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.db.models.FeedbackTopicMessageModel;

public class FeedbackTopicMessagesApiServiceTask extends BaseServiceTask {

    public static final String TAG = "FeedbackTopicMessagesApiServiceTask";
    public static final String ERROR = "error";
    public static final String MESSAGE = "message";
    public static final String ID = "id";
    private static final String MODEL_LIST = "modelList";
    public static final String PAGE = "PAGE";

    /**
     * Page numbers start at 1, and page 1 is treated as a fresh load.
     */
    private int page = 1; // default
    /**
     * Number of messages received since the last page-1 load. It is reset on page 1 and grows by
     * each page's size; for example, pages of 20 and 15 leave it at 35.
     */
    private int lastLoadedPosition;

    private void request(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong(ID, id);
        bundle.putInt(PAGE, page);
        run(bundle);
    }

    public void reload(long id) {
        page = 1;
        request(id);
    }

    /**
     * The page is incremented before the request, so two calls in a row ask for pages 2 and 3.
     */
    public void requestNextPage(long id) {
        page++;
        request(id);
    }

    /**
     * Builds the same Bundle as request but hands it to super.runAsyncClientSide instead of run,
     * after resetting the page to 1.
     */
    public void runAsyncClientSide(long id) {
        page = 1;
        Bundle bundle = new Bundle();
        bundle.putLong(ID, id);
        bundle.putInt(PAGE, page);
        super.runAsyncClientSide(bundle);
    }

    @Override
    public boolean beforeAsyncWorkClientSide(Bundle params) {
        return true;
    }

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle data) {
        // Only the return statements leave this loop. A null result, a JSON or IO error, or a
        // response lacking an id or messages each lead to API_FAIL progress and a 2.5-second pause
        // before the next attempt. An interruption during the pause is ignored and the loop
        // continues.
        while (true) {
            try {
                if (isAsyncTaskCancelled()) return ServiceTaskResult.cancelled();
                OAuthData oAuthData = OAuthData.create(getContext());
                JSONObject result = ApiClient.getFeedbackTopicMessages(oAuthData.getAccessToken(),
                        data.getLong(ID), data.getInt(PAGE));
                if (isAsyncTaskCancelled()) return ServiceTaskResult.cancelled();
                if (result != null) {
                    if (result.isNull(ERROR)) {
                        FeedbackTopicMessagesResponseModel feedbackTopicMessagesResponseModel =
                                FeedbackTopicMessagesResponseModel.fromJson(result);
                        if (feedbackTopicMessagesResponseModel.getId() != null) {
                            if (feedbackTopicMessagesResponseModel.getMessages() != null) {
                                if (isAsyncTaskCancelled())
                                    return ServiceTaskResult.cancelled();

                                // On page 1 the topic's stored messages are deleted before the new
                                // ones are written, so the database keeps only the freshly loaded
                                // pages; later pages are appended.
                                if (data.getInt(PAGE) == 1)
                                    getDb().deleteFeedbackTopicMessageModelsByTopicId(data.getLong(ID));
                                for (int i = 0; i < feedbackTopicMessagesResponseModel.getMessages().size(); i++) {
                                    FeedbackTopicMessageModel feedbackTopicMessageModel =
                                            feedbackTopicMessagesResponseModel.getMessages().get(i);
                                    // Each message is tagged with the requested topic id before it
                                    // is stored.
                                    feedbackTopicMessageModel.setTopicId(data.getLong(ID));
                                    getDb().createFeedbackTopicMessageModel(feedbackTopicMessageModel);
                                }
                                // The models reach the client side through the same Bundle, under
                                // MODEL_LIST.
                                data.putParcelableArrayList(MODEL_LIST,
                                        new ArrayList(feedbackTopicMessagesResponseModel.getMessages()));
                                return ServiceTaskResult.success();
                            }
                        }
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
            sendApiFail();
            try {
                Thread.sleep(2500);
            } catch (InterruptedException e) {
            }
        }
    }

    @Override
    public List<FeedbackTopicMessageModel> asyncWorkClientSide(AsyncTask task, Bundle data) {
        // The page read from the Bundle decides whether the counter is reset. The returned list is
        // null when the Bundle holds no models.
        if (data == null || data.getInt(PAGE) == 1)
            lastLoadedPosition = 0;
        List<FeedbackTopicMessageModel> feedbackTopicMessageModelList = data.getParcelableArrayList(MODEL_LIST);
        if (feedbackTopicMessageModelList != null) {
            for (int i = 0; i < feedbackTopicMessageModelList.size(); i++) {
                lastLoadedPosition++;
            }
        }
        return feedbackTopicMessageModelList;
    }

    public int getPage() {
        return page;
    }

    public FeedbackTopicMessagesApiServiceTask setPage(int page) {
        this.page = page;
        return this;
    }
}
