/*
 * Refreshes the locally stored cargo list for a set of codes and then reads it back. The
 * service-side step fetches cargos with the current access token and replaces every stored
 * CargoDataModel with the response. It also records a SearchCargoModel for each entry that has a
 * cargo model. The client-side step reads the stored cargos and drops rows whose id is 0, so the
 * two steps share state only through the database reached by getDb().
 */
package ru.qualalio.android.api.servicetasks;

import android.os.AsyncTask;
import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.qualalio.android.api.ApiClient;
import ru.qualalio.android.controller.LogoutController;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.db.models.CargoDataModel;
import ru.qualalio.android.db.models.SearchCargoModel;

public class SearchCargosApiServiceTask extends BaseServiceTask {

    public static final String TAG = SearchCargosApiServiceTask.class.getSimpleName();

    public static final String CODES = "CODE";
    public static final String ERROR = "error";
    public static final String MESSAGE = "message";
    public static final String CARGOS = "cargos";
    public static final String TITLE = "title";

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle params) {
        try {
            // Cancellation is checked before and after the network call, so a cancel that arrives
            // during the call still stops before the database is touched.
            if (this.isAsyncTaskCancelled()) return ServiceTaskResult.cancelled();
            final OAuthData oAuthData = OAuthData.create((getContext()));
            final JSONObject response = ApiClient.searchCargos(oAuthData
                    .getAccessToken(), params.getStringArrayList(CODES));
            if (this.isAsyncTaskCancelled()) return ServiceTaskResult.cancelled();
            if (response != null) {
                if (!response.isNull(CARGOS)) {
                    final JSONArray cargoesJSON = response.getJSONArray(CARGOS);
                    // The table is cleared before any insert, so after success it holds only this
                    // response's cargos; a JSONException part-way through leaves only the entries
                    // stored before it.
                    getDb().clearAllCargoDataModel();
                    for (int i = 0; i < cargoesJSON.length(); i++) {
                        final CargoDataModel cargoDataModel = CargoDataModel.fromJson(cargoesJSON.getJSONObject(i));

                        getDb().createCargoDataModel(cargoDataModel);
                        // A SearchCargoModel keyed by the cargo's code is written only when a
                        // cargo model is present, and it is flagged with whether the OAuth data is
                        // signed.
                        if (cargoDataModel.getCargoModel() != null) {
                            SearchCargoModel cargoModel = new SearchCargoModel();
                            cargoModel.setId(cargoDataModel.getCargoModel().getCode());
                            cargoModel.setAuthenticated(oAuthData.isSigned());
                            getDb().createOrUpdateSearchCargoModel(cargoModel);
                        }
                    }
                    return ServiceTaskResult.success();
                } else {
                    // A non-null response without a cargos array is reported as a server error,
                    // with its text taken from getErrorMessage.
                    return ServiceTaskResult.apiError(getErrorMessage(response));
                }
            }
            return ServiceTaskResult.unknownError(getContext());
        } catch (JSONException e) {
            e.printStackTrace();
            return ServiceTaskResult.unknownError(getContext());
        } catch (ApiClient.DeadTokenException e1) {
            e1.printStackTrace();
            LogoutController.logout(getContext());
            this.sendApiFail();
            return ServiceTaskResult.deadToken(e1.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            this.sendApiFail();
            return ServiceTaskResult.networkError(e);
        }
    }

    public SearchCargosApiServiceTask request(ArrayList<String> codes) {
        final Bundle args = new Bundle();
        args.putStringArrayList(CODES, codes);
        run(args);
        return this;
    }

    @Override
    public List<CargoDataModel> asyncWorkClientSide(AsyncTask task, Bundle params) {
        List<CargoDataModel> cargoDataModels = getDb().getAllCargoDataModel();
        if (cargoDataModels != null) {
            for (int i = 0; i < cargoDataModels.size(); i++) {
                // Rows with id 0 are removed and i is stepped back so the element that slides into
                // slot i is not skipped: for ids [0, 0, 5] both zeros go and only 5 is filled.
                if (cargoDataModels.get(i).getId() == 0) {
                    cargoDataModels.remove(i);
                    i--;
                } else {
                    cargoDataModels.get(i).fill();
                }
            }
        }
        return cargoDataModels;
    }

    @Override
    public boolean beforeAsyncWorkClientSide(Bundle params) {
        return true;
    }
}
