/*
 * Keeps the full list of map department models plus a lazily built, cached subset of those that
 * can deliver a given OCR object. getFilteredModels fills the cache on first use.
 * addMapDepartmentModel keeps the cache in step when it already exists, and
 * findModelByReceiverDepartment searches the cached subset. The cache is built for the OCR of the
 * first call only; later calls with another OCR get the same list until setFiltered resets it.
 */
package ru.qualalio.android.activity.delivery.duu.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.OCR;

/**
 * Модель, содержащая в себе список из {@link MapDepartmentModel}.
 */
@Data
public class TransportationInfo implements Serializable {

    public List<MapDepartmentModel> models;

    /**
     * Null means not computed yet; getFilteredModels fills it on demand.
     */
    public ArrayList<MapDepartmentModel> filtered = null;

    public TransportationInfo(List<MapDepartmentModel> models) {
        this.models = models;
    }

    public List<MapDepartmentModel> getModels() {
        return models;
    }

    public void addMapDepartmentModel(MapDepartmentModel model, OCR objectOCR) {
        // Adds to a fresh copy instead of the existing list, so a fixed-size or shared list passed
        // in is never mutated.
        List<MapDepartmentModel> modelsCopy = new ArrayList<>(models);
        modelsCopy.add(model);
        models = modelsCopy;

        // Updates the cache only if it exists; otherwise the new model is picked up when the cache
        // is first built.
        if (filtered != null && model.canDeliverOCR(objectOCR) ) {
            filtered.add(model);
        }
    }

    /**
     * Поиск сконструированной модели, через которую транспортировка будет производиться
     * в отделение {@code receiver}.
     */
    public @Nullable
    MapDepartmentModel findModelByReceiverDepartment(Department receiver, OCR objectOCR) {
        // Returns the first filtered model whose target department UID equals the receiver's UID,
        // or null when none matches.
        for (MapDepartmentModel model : getFilteredModels(objectOCR)) {
            if (model.transportationDepartments.getTargetDepartment().getUid().equals(receiver.getUid())) {
                return model;
            }
        }
        return null;
    }

    public List<MapDepartmentModel> getFilteredModels(OCR objectOCR) {
        // Returns the cached list even if objectOCR differs from the one it was built for.
        if (filtered != null) {
            return filtered;
        }
        ArrayList<MapDepartmentModel> filteredModels = new ArrayList<>();
        for (MapDepartmentModel model : getModels()) {
            if (model.canDeliverOCR(objectOCR)) {
                filteredModels.add(model);
            }
        }

        // The same list object is both cached and returned, so changes a caller makes to it show
        // up in later calls.
        filtered = filteredModels;
        return filtered;
    }

    public void setModels(List<MapDepartmentModel> models) {
        this.models = models;
    }

    @NonNull
    @Override
    public String toString() {
        return "TransportationInfo(models=" + getModels() + ", filtered=" + getFiltered() + ")";
    }

    public boolean canEqual(Object other) {
        return other instanceof TransportationInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TransportationInfo)) return false;
        final TransportationInfo other = (TransportationInfo) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$models = this.getModels();
        final Object other$models = other.getModels();
        if (this$models == null ? other$models != null : !this$models.equals(other$models))
            return false;
        final Object this$filtered = this.getFiltered();
        final Object other$filtered = other.getFiltered();
        if (this$filtered == null ? other$filtered != null : !this$filtered.equals(other$filtered))
            return false;
        return true;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $models = this.getModels();
        result = result * PRIME + ($models == null ? 43 : $models.hashCode());
        final Object $filtered = this.getFiltered();
        result = result * PRIME + ($filtered == null ? 43 : $filtered.hashCode());
        return result;
    }

    public ArrayList<MapDepartmentModel> getFiltered() {
        return this.filtered;
    }

    public void setFiltered(ArrayList<MapDepartmentModel> filtered) {
        this.filtered = filtered;
    }
}
