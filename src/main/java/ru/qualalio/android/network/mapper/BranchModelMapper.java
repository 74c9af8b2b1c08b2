package ru.qualalio.android.network.mapper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ru.qualalio.android.db.models.BranchModel;
import ru.qualalio.android.network.model.response.BranchResponseData;

/**
 * Turns the branches of v1 branches/all into database rows: the fields go over by name, and the
 * warehouses are kept as their JSON array text, as BranchModel stores them.
 */
public final class BranchModelMapper {

    private BranchModelMapper() {
    }

    public static List<BranchModel> fromEntityList(List<BranchResponseData> branches) {
        List<BranchModel> models = new ArrayList<>();
        if (branches == null) {
            return models;
        }
        Gson gson = new Gson();
        for (BranchResponseData branch : branches) {
            JsonObject json = gson.toJsonTree(branch).getAsJsonObject();
            // Gson leaves out null fields by default, so a branch without warehouses skips this
            // step.
            if (json.has("warehouses")) {
                // Replaces the array with its JSON text, the form BranchModel keeps.
                json.addProperty("warehouses", json.get("warehouses").toString());
            }
            // Cities are not stored with the branch.
            json.remove("cities");
            try {
                models.add(BranchModel.fromJson(new JSONObject(json.toString())));
            } catch (JSONException e) {
                // Rethrown unchecked, so one bad branch fails the whole list.
                throw new IllegalArgumentException(e);
            }
        }
        return models;
    }
}
