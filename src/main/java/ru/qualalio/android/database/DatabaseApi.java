package ru.qualalio.android.database;

import java.util.List;

import ru.qualalio.android.db.models.BranchModel;
import ru.qualalio.android.db.models.RateAppEvent;
import ru.qualalio.android.db.models.SearchCargoModel;
import ru.qualalio.android.enumType.RateAppType;
import ru.qualalio.android.network.model2.response.Branch;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.HistoryAddressResponse;

import io.reactivex.Single;

/**
 * Local storage access grouped by data kind. Reads that return Single deliver
 * results through it; the others return or save directly.
 */
public interface DatabaseApi {
    // REGION Searching
    Single<List<SearchCargoModel>> getAllSearchCargoModel(boolean isFullCardResponse);
    // END REGION

    // REGION Branches
    Single<List<BranchModel>> getAllBranches();
    /**
     * Returns the stored model for that id; what happens when no branch matches is left to the
     * implementation.
     */
    BranchModel getBranchModelById(String branchId);
    void saveAllBranches(List<BranchModel> branches);
    void clearAllBranches();
    // END REGION

    // REGION BranchesV2
    Single<List<Branch>> getAllBranchesV2();
    /**
     * The V2 branch list is kept apart from the older BranchModel list, so clearing one leaves the
     * other untouched.
     */
    void saveAllBranchesV2(List<Branch> branches);
    void clearAllBranchesV2();
    // END REGION

    // REGION Town table
    void saveAllTowns(String towns);
    // END REGION

    // REGION Department
    void saveAllDepartments(List<Department> departments);
    Single<List<Department>> getAllDepartments();
    void clearAllDepartmentsV2();
    // END REGION

    // REGION History address
    void createOrUpdateHistoryAddressResponse(HistoryAddressResponse addressResponse);
    Single<List<HistoryAddressResponse>> getAllHistoryAddressResponse();
    void clearAllHistoryAddressResponse();
    // END REGION

    // REGION RateApp
    void saveRateAppEvent(RateAppType type);
    /**
     * Most recent stored rate event, used alongside saveRateAppEvent.
     */
    RateAppEvent getLastRateAppEvent();
    // END REGION
}
