/*
 * Fetches one news item by id without any access token and upserts it into the database. The
 * client-side step reads that item back from the database by the same id, which is carried in the
 * Bundle under ID.
 */
package ru.qualalio.android.api.servicetasks;

import android.os.AsyncTask;
import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import ru.qualalio.android.api.ApiClient;
import ru.qualalio.android.db.models.NewsModel;

public class ViewNewsApiServiceTask extends BaseServiceTask<NewsModel> {

    public static final String TAG = ViewNewsApiServiceTask.class.getSimpleName();
    public static final String ID = "TOPIC_ID";

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle params) {
        try {
            if (this.isAsyncTaskCancelled()) return ServiceTaskResult.cancelled();
            final JSONObject response = ApiClient.getSingleNews(params.getLong(ID));
            if (this.isAsyncTaskCancelled()) return ServiceTaskResult.cancelled();
            if (response != null) {
                final NewsModel newsModel = NewsModel.fromJson(response);
                getDb().createOrUpdateNewsModel(newsModel);
                return ServiceTaskResult.success();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ServiceTaskResult.unknownError(getContext());
    }


    public void request(long id) {
        final Bundle args = new Bundle();
        args.putLong(ID, id);
        run(args);
    }

    /**
     * Wraps the id in a Bundle under ID and passes it to the Bundle overload of
     * runAsyncClientSide.
     */
    public void runAsyncClientSide(long id) {
        final Bundle args = new Bundle();
        args.putLong(ID, id);
        runAsyncClientSide(args);
    }

    @Override
    public NewsModel asyncWorkClientSide(AsyncTask<Void, Void, Void> task, Bundle params) {
        return getDb().getNewsModelById(params.getLong(ID));
    }
}
