/*
 * Loads news from the API into the local database in batches and hands the newly stored items back
 * to the caller. load passes the last known id as FROM_ID; without it the service side clears the
 * stored news and fetches from the start. The service side writes NEW_COUNT and NEW_FROM_ID into
 * the bundle it was given, and the client side reads them from its own bundle to decide how many
 * rows to return and which id to request next, so both sides must receive the same bundle.
 * lastLoadedPosition and fromId carry the paging state between loads.
 */
package ru.qualalio.android.api.servicetasks;

import android.os.AsyncTask;
import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import ru.qualalio.android.api.ApiClient;
import ru.qualalio.android.controller.LogoutController;
import ru.qualalio.android.db.models.NewsModel;

public class NewsApiServiceTask extends BaseServiceTask<List<NewsModel>> {
    public static final String TAG = "NewsApiServiceTask";

    public static final String NEW_COUNT = "NEW_COUNT";
    public static final String FROM_ID = "FROM_ID";
    public static final String NEW_FROM_ID = "NEW_FROM_ID";

    /**
     * Id to continue from on the next load; the client side sets it from NEW_FROM_ID and reload
     * clears it.
     */
    private Long fromId;
    private int lastLoadedPosition;
    /**
     * True when the latest client-side read was a fresh load without FROM_ID.
     */
    private boolean firstLoad = true;

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle checkParams) {
      while (true){
          try {
              if(isAsyncTaskCancelled()){
                  return ServiceTaskResult.cancelled();
              }

              // This local variable shadows the field, so the service side takes the id only from
              // the bundle.
              Long fromId = null;
              if(checkParams.containsKey(FROM_ID)){
                  long l = checkParams.getLong(FROM_ID);
                  fromId = l;
              }

              JSONArray j = ApiClient.getNews(fromId);

              if(isAsyncTaskCancelled()){
                  return ServiceTaskResult.cancelled();
              }

              if(j != null){
                  NewsModel newsModel;
                  int newCount = 0;
                  if(!checkParams.containsKey(NewsApiServiceTask.FROM_ID)){
                      // A load without FROM_ID starts over, so the stored news are replaced rather
                      // than extended.
                      getDb().clearAllNewsModel();
                  }
                  // Проверяем количество полученного новостей
                  int jLen = j.length();

                  for (int i = 0; i < jLen; i++) {
                      newsModel = NewsModel.fromJson(j.getJSONObject(i));
                      // Example: with five items, positions 0 to 3 are stored and position 4
                      // supplies NEW_FROM_ID. With three items, all three are stored and the third
                      // supplies it. An empty array stores nothing and sets no id.
                      if (jLen == 5) {  //если пришло 5 новостей записываем все, кроме последней
                          if (i == jLen - 1) {
                              checkParams.putLong(NEW_FROM_ID, newsModel.getId());
                          } else {
                              // newCount counts only the inserts that createNewsModel reports as
                              // successful, so it can be lower than the number of items received.
                              if(getDb().createNewsModel(newsModel)){
                                  newCount ++;
                              }
                          }
                      } else {
                          if(getDb().createNewsModel(newsModel)){
                              newCount ++;
                          }

                          if (i == jLen - 1) {
                              checkParams.putLong(NEW_FROM_ID, newsModel.getId());
                          }
                      }
                  }
                  checkParams.putInt(NEW_COUNT, newCount);
                  return ServiceTaskResult.success();
              }
          } catch (JSONException e){
              e.printStackTrace();
              // JSON errors, a dead token and unexpected exceptions end the task without retrying;
              // a null array falls through to the retry loop.
              return ServiceTaskResult.apiError(getErrorMessage(e.getMessage()));
          } catch (ApiClient.DeadTokenException e){
              e.printStackTrace();
              LogoutController.logout(getContext());
              return ServiceTaskResult.deadToken(e.getMessage());
          } catch (Exception e){
              e.printStackTrace();
              return ServiceTaskResult.networkError(e);
          }
          sendApiFail();
          try {
              Thread.sleep(2500);
          } catch (InterruptedException e) {
          }
      }
    }

    public void load() {
        Bundle args = new Bundle();
        if (this.fromId != null) {
            args.putLong(NewsApiServiceTask.FROM_ID, this.fromId);
        }
        run(args);
    }

    public NewsApiServiceTask reload(){
        fromId = null;
        load();
        return this;
    }

    @Override
    public List<NewsModel> asyncWorkClientSide(AsyncTask task, Bundle checkParams) {
        // Without FROM_ID this is a fresh load: the offset resets and four rows are read, which
        // matches the at most four items stored from a batch of five. Later loads read NEW_COUNT
        // rows from the current offset.
        if(checkParams == null || !checkParams.containsKey(NewsApiServiceTask.FROM_ID)){
            lastLoadedPosition = 0;
            this.firstLoad = true;
        } else {
            this.firstLoad = false;
        }
        List<NewsModel> items = getDb().getNewsModelWithOffsetAndLimit(lastLoadedPosition, firstLoad ? 4L : checkParams.getInt(NEW_COUNT));

        // If the service side recorded no id, getLong yields 0, and that value becomes the next
        // FROM_ID.
        fromId = checkParams.getLong(NEW_FROM_ID);

        // проверим на нулов
        if(items != null){
            for (int i = 0; i < items.size(); i++) {
                lastLoadedPosition ++;

                // Null entries and entries with id 0 are removed and not counted, so the offset
                // advances only by the items actually returned. The index steps back so the
                // element that shifts into slot i is also checked.
                if(items.get(i) == null || items.get(i).getId() == 0L){
                    items.remove(i);
                    i --;
                    lastLoadedPosition --;
                }
            }
        }

        return items;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }
}
