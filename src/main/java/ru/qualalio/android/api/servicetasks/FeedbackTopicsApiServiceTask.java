/*
 * Loads feedback topics page by page from the API into the local database, then reads them back
 * for the caller. reload and requestNextPage set the page counter and pass it to run in a bundle.
 * The service side fetches that page, clears the stored topics first when the page is 1, and
 * inserts each topic. The client side reads the stored topics from lastLoadedPosition onward and
 * advances that position by the number read, so page and position carry state from one call to the
 * next.
 */
package ru.qualalio.android.api.servicetasks;

import android.os.AsyncTask;
import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.qualalio.android.api.ApiClient;
import ru.qualalio.android.controller.LogoutController;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.db.helper.DatabaseHelper;
import ru.qualalio.android.db.models.FeedbackTopicModel;

public class FeedbackTopicsApiServiceTask extends BaseServiceTask {
    public static final String TAG = "FeedbackTopicsApiServiceTask";

    public static final String PAGE = "PAGE";
    public static final String TOPICS = "topics";

    private DatabaseHelper db;

    /**
     * Offset of the next unread database row for the client side; it is reset to 0 whenever page 1
     * is loaded.
     */
    private int lastLoadedPosition;

    /**
     * Page sent to the API; it starts at 1 and is changed only by reload, requestNextPage and
     * setPage.
     */
    private int page = 1;

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle checkParams) {
        // Retries until a page is stored, a dead token ends the session, or the task is cancelled.
        // A null response, a missing or null topics key, or a JSON or IO error falls through to
        // sendApiFail and a 2.5 second pause before the next attempt.
        while (true){
            try {
                if(isAsyncTaskCancelled()){
                    return ServiceTaskResult.cancelled();
                }

                JSONObject json = ApiClient.getFeedbackTopic(OAuthData.create(getContext()).getAccessToken(), checkParams.getInt(PAGE));

                if(isAsyncTaskCancelled()){
                    return ServiceTaskResult.cancelled();
                }

                if(json != null && json.has(TOPICS) && !json.isNull(TOPICS)){
                    JSONArray jsonArray = json.getJSONArray(TOPICS);

                    if(jsonArray != null){
                        db = DatabaseHelper.get(getContext());

                        // The last cancellation check comes before any database change, so a task
                        // cancelled up to here leaves the stored topics untouched.
                        if (isAsyncTaskCancelled()) {
                            return ServiceTaskResult.cancelled();
                        }

                        // если загрузка первая, В БД ЧИСТИМ
                        if (checkParams.getInt(PAGE) == 1) {
                            db.clearAllFeedbackTopicModel();
                        }

                        FeedbackTopicModel feedbackTopicModel;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            feedbackTopicModel = FeedbackTopicModel.fromJson(jsonArray.getJSONObject(i));

                            db.createFeedbackTopicModel(feedbackTopicModel);
                        }

                        return ServiceTaskResult.success();
                    }
                }
            } catch (ApiClient.DeadTokenException dte){
                dte.printStackTrace();

                // A rejected token logs the user out and ends the task without retrying.
                LogoutController.logout(getContext());
                return ServiceTaskResult.deadToken(dte.getMessage());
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

    public void reload(){
        this.page = 1;
        request();
    }

    public void requestNextPage(){
        this.page++;
        request();
    }

    private FeedbackTopicsApiServiceTask request(){
        Bundle args = new Bundle();
        args.putInt(PAGE, page);
        run(args);
        return this;
    }

    @Override
    public List<FeedbackTopicModel> asyncWorkClientSide(AsyncTask task, Bundle checkParams) {
        if(checkParams == null || checkParams.getInt(PAGE) == 1){
            // если работаем с БД  и новая загрузка то обнуляем позицию
            lastLoadedPosition = 0;
        }

        db = DatabaseHelper.get(getContext());

        // выбираем из БД таким образом, чтобы  не выходить за допустимый размер списка топиков (в ДБ).
        List<FeedbackTopicModel> items = db.getFeedbackTopicModelWithOffsetAndLimit(lastLoadedPosition, 999L); // чтоб вытянуть все, с запасом

        // Drops the helper reference once the read is done; afterAsyncServiceSide does the same
        // after the service side.
        db = null;

        // считаем прочитанные записи (считаем позицию курсора в данных ДБД)
        if(items != null){
            // Advances the offset by the number of rows returned. For example, 20 topics read from
            // offset 0 leave it at 20, so after page 2 inserts more rows the next read starts at
            // row 20 and returns only the new ones.
            for (int i = 0; i < items.size(); i++) {
                lastLoadedPosition ++;
            }
        }
        return items;
    }

    @Override
    public boolean beforeAsyncWorkClientSide(Bundle checkParams) {
        return true;
    }

    @Override
    public void afterAsyncServiceSide(Bundle checkParams) {
        db = null;
    }

    public int getPage() {
        return page;
    }

    /**
     * Returns this so calls can be chained; requestNextPage increments before sending, so
     * setPage(3) followed by requestNextPage loads page 4.
     */
    public FeedbackTopicsApiServiceTask setPage(int page) {
        this.page = page;
        return this;
    }
}
