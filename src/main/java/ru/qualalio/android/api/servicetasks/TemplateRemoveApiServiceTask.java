/*
 * Deletes a template on the server by id and removes the matching TemplateListModel row locally.
 * The client-side step then reads the templates still stored. The id travels in the Bundle under
 * ID, and the two steps otherwise meet only through the database.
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
import ru.qualalio.android.db.models.TemplateListModel;

public class TemplateRemoveApiServiceTask extends BaseServiceTask<List<TemplateListModel>> {

    public static final String TAG = TemplateRemoveApiServiceTask.class.getSimpleName();
    public static final String ID = "id";
    public static final String ERROR = "error";
    public static final String MESSAGE = "message";

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle params) {
        try {
            if (this.isAsyncTaskCancelled()) return ServiceTaskResult.cancelled();
            final OAuthData oAuthData = OAuthData.create(getContext());
            final JSONObject response = ApiClient.removeTemplate(oAuthData.getAccessToken(), params.getLong(ID));
            // The local row is removed as soon as the call returns, before the response is
            // inspected, so whatever the response holds it is gone; if removeTemplate throws, this
            // line is not reached and the row stays.
            DatabaseHelper.get(getContext()).deleteTemplateListModelById(params.getLong(ID));
            if (this.isAsyncTaskCancelled()) return ServiceTaskResult.cancelled();
            if (response != null) {
                if (!response.isNull(ERROR)) {
                    return ServiceTaskResult.apiError(response.getJSONObject(ERROR).getString(MESSAGE));
                } else if (!response.isNull(ID)) {
                    return ServiceTaskResult.success();
                }
            }
        } catch (ApiClient.DeadTokenException e1) {
            e1.printStackTrace();
            LogoutController.logout(getContext());
            return ServiceTaskResult.deadToken(e1.getMessage());
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return ServiceTaskResult.unknownError(getContext());
    }


    public void request(long id) {
        final Bundle args = new Bundle();
        args.putLong(ID, id);
        run(args);
    }

    @Override
    public List<TemplateListModel> asyncWorkClientSide(AsyncTask<Void, Void, Void> task, Bundle params) {
        List<TemplateListModel> templateModels = getDb().getAllTemplateListModel();
        if (templateModels != null) {
            for (int i = 0; i < templateModels.size(); i++) {
                // Null entries and rows with id 0 are dropped, with i stepped back so the next
                // element is not skipped; the rest are filled in their stored order.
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
