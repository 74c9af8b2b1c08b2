/*
 * Stores branches, departments, towns, rate events and address history through a DatabaseHelper,
 * and reads them back. Each save method opens the writable database and begins a transaction. It
 * clears the matching table, inserts every item through the helper, and marks the transaction
 * successful only after the last insert. Read methods mostly return RxJava Singles whose query
 * runs when they are subscribed. Each clear method begins its own transaction on the writable
 * database, so inside a save it starts while the outer transaction is still open. saveAllTowns is
 * the only method that parses raw JSON; it flattens a two-level object into TownModel rows before
 * storing them.
 */
package ru.qualalio.android.database.service;

import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Single;

import ru.qualalio.android.database.DatabaseApi;
import ru.qualalio.android.db.helper.DatabaseHelper;
import ru.qualalio.android.db.models.BranchModel;
import ru.qualalio.android.db.models.RateAppEvent;
import ru.qualalio.android.db.models.SearchCargoModel;
import ru.qualalio.android.db.models.TownModel;
import ru.qualalio.android.enumType.RateAppType;
import ru.qualalio.android.network.model2.response.Branch;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.HistoryAddressResponse;

public class DatabaseApiImpl implements DatabaseApi {

    /**
     * The only state in this class; every read and write is delegated to it, and nothing is cached
     * here.
     */
    private final DatabaseHelper databaseHelper;

    public DatabaseApiImpl(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    //region BRANCHES

    @Override
    public void saveAllBranches(final List<BranchModel> branchModels) {
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        // If createBranchModel throws, setTransactionSuccessful is skipped and the finally block
        // ends the transaction uncommitted. An empty list still clears the table and commits.
        sqLiteDatabase.beginTransaction();
        try {
            // Clearing before the inserts makes the call a full replacement of the stored branches
            // rather than a merge.
            clearAllBranches();
            //noinspection ForLoopReplaceableByForEach
            for (Iterator<BranchModel> iterator = branchModels.iterator(); iterator.hasNext(); ) {
                BranchModel branchModel = iterator.next();
                databaseHelper.createBranchModel(branchModel);
            }
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    @Override
    public void saveAllBranchesV2(final List<Branch> branches) {
        // Same replace-in-one-transaction steps as saveAllBranches, applied to the table that
        // clearAllBranchesV2 drops.
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            clearAllBranchesV2();
            for (Branch branch : branches) {
                databaseHelper.createBranch(branch);
            }
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    @Override
    public Single<List<BranchModel>> getAllBranches() {
        // defer postpones the query until subscription, so each subscriber gets a fresh read.
        // Inside it, just() runs the query at once. The map then calls fill() on every BranchModel
        // before the list is emitted.
        return Single.defer(() ->
                Single.just(databaseHelper.getAllBranchModel())
                        .<List<BranchModel>>map(DatabaseApiImpl::fillBranchModels));
    }

    @Override
    public Single<List<Branch>> getAllBranchesV2() {
        // Same deferred read as getAllBranches, but the Branch objects are emitted as the helper
        // returns them, without a fill step.
        return Single.defer(() ->
                Single.just(databaseHelper.getAllBranchModelV2()));
    }

    @Override
    public BranchModel getBranchModelById(String id) {
        // Runs synchronously on the caller's thread, unlike the Single-based reads.
        return databaseHelper.getBranchModelById(id);
    }

    //endregion

    //region DEPARTMENTS

    @Override
    public void saveAllDepartments(List<Department> departments) {
        // Replaces all departments: clearAllDepartmentsV2 runs first, then one insert per item.
        // None of it is committed unless the loop finishes.
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();

        try {
            clearAllDepartmentsV2();
            for (Department department : departments) {
                databaseHelper.createDepartment(department);
            }
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    @Override
    public Single<List<Department>> getAllDepartments() {
        // The query runs at subscription time, once per subscriber.
        return Single.defer(() ->
                Single.just(databaseHelper.getAllDepartmentsV2()));
    }

    //endregion

    //region town

    @Override
    public void saveAllTowns(String jsonString) {
        // The input must be a JSON object keyed by city; each value is an object that maps agent
        // id to hub name. Each inner pair becomes one TownModel.
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();

        try {
            clearAllTown();
            // A malformed string, or a city whose value is not an object, throws JSONException. It
            // is caught below, so the transaction ends without being marked successful.
            JSONObject jsonObject = new JSONObject(jsonString);
            ArrayList<TownModel> models = new ArrayList<>();
            Iterator<String> iterTown = jsonObject.keys();
            // Declared outside both loops, so an agent id without a dash reuses the branch id of
            // the last dashed id seen, even one from an earlier city. For example, "12-34"
            // followed by "56" gives both rows branchId "1234". It starts empty until a dashed id
            // appears.
            String branchId = "";
            while (iterTown.hasNext()) {
                String key = iterTown.next();
                JSONObject branchJson = jsonObject.getJSONObject(key);
                Iterator<String> iterHubs = branchJson.keys();
                while (iterHubs.hasNext()) {
                    String agentId = iterHubs.next();
                    String hubName = branchJson.getString(agentId);
                    // replace removes every dash, not just the first: "1-2-3" becomes "123".
                    if (agentId.contains("-")) branchId = agentId.replace("-", "");
                    // The outer key goes into city, the inner key into id, and the inner value
                    // into title.
                    TownModel townModel = new TownModel().setId(agentId)
                            .setTitle(hubName)
                            .setBranchId(branchId)
                            .setCity(key);
                    models.add(townModel);
                }
            }
            // Orders rows by title with String.compareTo, which is case-sensitive: "Zeta" sorts
            // before "alpha". Only the insertion order is affected.
            Collections.sort(models, DatabaseApiImpl::compareTownsByTitle);
            // The timing only feeds the console line below; dividing nanoseconds by 1,000,000
            // gives milliseconds, so 2,500,000,000 ns prints as 2500.
            final long start = System.nanoTime();
            for (TownModel townModel : models) {
                databaseHelper.createOrUpdateTownModel(townModel);
            }
            final long elapsed = System.nanoTime() - start;
            System.out.println("!!!!!!!  town models size " + models.size() + " t:" + elapsed / 1000000);
            models.clear();
            sqLiteDatabase.setTransactionSuccessful();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }
    //endregion

    //region  RATE EVENTS

    @Override
    public void saveRateAppEvent(RateAppType rateAppType) {
        // Only wraps the type in a new event; how it is stored is up to the helper.
        RateAppEvent rateAppEvent = new RateAppEvent(rateAppType);
        databaseHelper.createOrUpdateRateAppEvent(rateAppEvent);
    }

    @Override
    public RateAppEvent getLastRateAppEvent() {
        // Runs synchronously on the caller's thread.
        return databaseHelper.getLastRateAppEventByType();
    }

    //endregion

    //region SEARCH CARGO RESPONSE

    @Override
    public Single<List<SearchCargoModel>> getAllSearchCargoModel(boolean withDateSorting) {
        // fromCallable runs the query at subscription time and turns a thrown exception into an
        // onError signal. withDateSorting is passed straight through.
        return Single.defer(() -> Single
                .fromCallable(() -> databaseHelper.getAllSearchCargoModel(withDateSorting)));
    }

    //endregion

    //region HISTORY ADDRESS RESPONSE

    @Override
    public void createOrUpdateHistoryAddressResponse(HistoryAddressResponse historyAddressResponse) {
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        // A transaction around a single write still means a failure inside the helper skips
        // setTransactionSuccessful and leaves nothing committed.
        sqLiteDatabase.beginTransaction();
        try {
            databaseHelper.createOrUpdateHistoryAddressResponseModel(historyAddressResponse);
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    @Override
    public void clearAllHistoryAddressResponse() {
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            // If the drop throws SQLException, the success mark is skipped, so the transaction
            // ends uncommitted. The exception is only printed and the caller sees no error.
            databaseHelper.dropTableUnsafe(HistoryAddressResponse.class);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    @Override
    public Single<List<HistoryAddressResponse>> getAllHistoryAddressResponse() {
        return Single.defer(() -> Single
                .just(databaseHelper.getAllHistoryAddressResponse()));
    }

    //endregion


    //region CLEAR

    @Override
    public void clearAllBranches() {
        // Also called first by saveAllBranches, so it begins its transaction while that one is
        // open. A SQLException is printed, not rethrown.
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            databaseHelper.dropTableUnsafe(BranchModel.class);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    @Override
    public void clearAllBranchesV2() {
        // Used by saveAllBranchesV2 as its first step; same drop-in-a-transaction steps as
        // clearAllBranches.
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            databaseHelper.dropTableUnsafe(Branch.class);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Private and only called at the start of saveAllTowns.
     */
    private void clearAllTown() {
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            databaseHelper.dropTableUnsafe(TownModel.class);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    @Override
    public void clearAllDepartmentsV2() {
        // Used by saveAllDepartments before its inserts; same error handling as the other clear
        // methods.
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            databaseHelper.dropTableUnsafe(Department.class);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    //endregion

    //region STATIC HELPERS

    private static int compareTownsByTitle(TownModel townModel1, TownModel townModel2) {
        // Plain String ordering on titles: case-sensitive, with uppercase letters before
        // lowercase.
        return townModel1.getTitle().compareTo(townModel2.getTitle());
    }

    /**
     * Fills each element in place and returns the same list it was given. An element that is not a
     * BranchModel throws ClassCastException, which the Single in getAllBranches delivers as an
     * error.
     */
    private static List fillBranchModels(List branches) {
        for (Object branchObject : branches) {
            BranchModel branch = (BranchModel) branchObject;
            branch.fill();
        }
        return branches;
    }
    //endregion

}
