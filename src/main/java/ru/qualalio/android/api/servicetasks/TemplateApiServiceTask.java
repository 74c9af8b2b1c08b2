/*
 * Loads one template by id from the server and hands the parsed TemplateModel to the client-side
 * step through the Bundle. The service-side step stores the model under MODEL in params, and
 * asyncWorkClientSide returns whatever is stored there.
 */
package ru.qualalio.android.api.servicetasks;

import android.os.AsyncTask;
import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import ru.qualalio.android.api.ApiClient;
import ru.qualalio.android.controller.LogoutController;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.template.TemplateModel;

public class TemplateApiServiceTask extends BaseServiceTask<TemplateModel> {

    public static final String TAG = TemplateApiServiceTask.class.getSimpleName();
    public static final String MODEL = "MODEL";
    public static final String TEMPLETE_OBJECT = "templateObject";
    public static final String ID = "id";
    public static final String ERROR = "error";
    public static final String MESSAGE = "message";

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle params) {
        try {
            if (this.isAsyncTaskCancelled()) return ServiceTaskResult.cancelled();
            final OAuthData oAuthData = OAuthData.create(getContext());
            final JSONObject response = ApiClient.getTemplate(oAuthData.getAccessToken(), params.getLong(ID));
            if (this.isAsyncTaskCancelled()) return ServiceTaskResult.cancelled();
            if (response != null) {
                // An error object takes precedence over any data; otherwise both id and
                // templateObject must be present, and any other response shape falls through to
                // unknownError.
                if (!response.isNull(ERROR)) {
                    return ServiceTaskResult.apiError(response.getJSONObject(ERROR).getString(MESSAGE));
                } else if (!response.isNull(ID) && !response.isNull(TEMPLETE_OBJECT)) {
                    // The whole response object is parsed from its string form, not just
                    // templateObject.
                    final TemplateModel templateModel = TemplateModel.fromJson(response.toString());
                    params.putParcelable(MODEL,templateModel);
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
    public TemplateModel asyncWorkClientSide(AsyncTask<Void, Void, Void> task, Bundle params) {
        // Gives null when no model was put under MODEL, as Bundle.getParcelable does for a missing
        // key.
        return params.getParcelable(MODEL);
    }
}
