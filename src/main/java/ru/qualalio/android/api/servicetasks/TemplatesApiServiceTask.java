/*
 * Replaces the stored template list with the server's copy and returns it reversed from the order
 * getAllTemplateListModel gives. The service-side step keeps retrying until it succeeds, the token
 * is dead, the network fails or the task is cancelled.
 */
package ru.qualalio.android.api.servicetasks;

import android.os.AsyncTask;
import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import ru.qualalio.android.api.ApiClient;
import ru.qualalio.android.controller.LogoutController;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.db.models.TemplateListModel;

public class TemplatesApiServiceTask extends BaseServiceTask<List<TemplateListModel>> {

    public static final String TAG = "TemplateApiServiceTask";

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle params) {
        // Each pass checks cancellation first, which is how this loop ends during retries; a null
        // response or a JSONException leads to sendApiFail and a 2500 ms pause before the next
        // pass.
        while (true) {
            try {
                if (this.isAsyncTaskCancelled()) return ServiceTaskResult.cancelled();
                final OAuthData oAuthData = OAuthData.create(getContext());
                final JSONArray response = ApiClient.getTemplates(oAuthData.getAccessToken());
                if (this.isAsyncTaskCancelled()) return ServiceTaskResult.cancelled();
                if (response != null) {
                    // Stored templates are cleared before the new ones are written, so a
                    // JSONException mid-array retries with a partly filled table.
                    getDb().clearAllTemplateListModel();
                    for (int i = 0; i < response.length(); i++) {
                        final TemplateListModel templateModel = TemplateListModel.fromJson(response.getJSONObject(i));

                        getDb().createOrUpdateTemplateListModel(templateModel);
                    }
                    return ServiceTaskResult.success();
                }
            } catch (ApiClient.DeadTokenException e1) {
                e1.printStackTrace();
                LogoutController.logout(getContext());
                return ServiceTaskResult.deadToken(e1.getMessage());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // Network errors are not retried; only null responses and JSON errors are.
                return ServiceTaskResult.networkError(e);
            }
            this.sendApiFail();
            try {
                Thread.sleep(2500);
            } catch (InterruptedException e2) {
            }
        }
    }


    public void request() {
        run(new Bundle());
    }

    @Override
    public List<TemplateListModel> asyncWorkClientSide(AsyncTask<Void, Void, Void> task, Bundle params) {
        List<TemplateListModel> templateModels = getDb().getAllTemplateListModel();
        if (templateModels != null) {
            // Reversal happens before filtering, so the result is the database order reversed,
            // with null and id-0 entries removed.
            Collections.reverse(templateModels);
            for (int i = 0; i < templateModels.size(); i++) {
                if (templateModels.get(i) == null || templateModels.get(i).getId() == 0) {
                    templateModels.remove(i);
                    i--;
                } else {
                    templateModels.get(i).fill();
                }
            }
        }
        return templateModels;
    }
}
