/*
 * Wraps the app's local SQLite database through ORMLite. It builds sixteen tables when the
 * database file is first created and migrates them when the schema version rises. For each table
 * it offers create, upsert, update, delete, clear, list, page and raw-cursor helpers. Row access
 * goes through lazily cached DAO getters, and close() resets most of those caches so they are
 * fetched again on next use. Most helpers catch SQLException and report failure through the return
 * value: false for writes, and null, an empty list or zero for reads. Callers must therefore check
 * results rather than catch exceptions.
 */
package ru.qualalio.android.db.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.qualalio.android.CrashHelper;
import ru.qualalio.android.db.models.BranchModel;
import ru.qualalio.android.db.models.CargoContentModel;
import ru.qualalio.android.db.models.CargoDataModel;
import ru.qualalio.android.db.models.CargoInfoModel;
import ru.qualalio.android.db.models.CargoModel;
import ru.qualalio.android.db.models.FeedbackTopicMessageModel;
import ru.qualalio.android.db.models.FeedbackTopicModel;
import ru.qualalio.android.db.models.MyCargoModel;
import ru.qualalio.android.db.models.NewsModel;
import ru.qualalio.android.db.models.RateAppEvent;
import ru.qualalio.android.db.models.SearchCargoModel;
import ru.qualalio.android.db.models.TemplateListModel;
import ru.qualalio.android.db.models.TownModel;
import ru.qualalio.android.network.model2.response.Branch;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.HistoryAddressResponse;

@SuppressWarnings({"unchecked", "UnusedReturnValue", "unused"})
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "qualalio.db";
    private static final int DATABASE_VERSION = 7;

    // Cached DAO, one per mapped table; null means it has not been fetched yet. Each field is
    // filled on first use by its matching get...Dao() method, and most of them are reset to null
    // again by close().
    private Dao<NewsModel, Long> newsModelDao = null;
    private Dao<MyCargoModel, Integer> myCargoModelDao = null;
    private Dao<CargoDataModel, Long> cargoDataModelDao = null;
    private Dao<CargoInfoModel, Long> cargoInfoModelDao = null;
    private Dao<CargoModel, Long> cargoModelDao = null;
    private Dao<SearchCargoModel, String> searchCargoModelDao = null;
    private Dao<BranchModel, String> branchModelDao = null;
    private Dao<Branch, String> branchDao = null;
    private Dao<Department, String> departmentDao = null;
    private Dao<CargoContentModel, String> cargoContentModelDao = null;
    private Dao<TemplateListModel, Long> templateListModelDao = null;
    private Dao<FeedbackTopicModel, Long> feedbackTopicModelDao = null;
    private Dao<FeedbackTopicMessageModel, Long> feedbackTopicMessageModelDao = null;
    private Dao<TownModel, String> townModelDao = null;
    private Dao<HistoryAddressResponse, String> historyAddressResponseDao = null;
    private Dao<RateAppEvent, Long> rateAppEventDao = null;

    // The database file is qualalio.db at schema version 7. Raising the version requires a matching
    // step in onUpgrade.
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Returns the helper that ORMLite's OpenHelperManager shares across callers and
    // reference-counts. Callers are expected to balance each get with
    // OpenHelperManager.releaseHelper so the database can close when the last user lets go.
    public static DatabaseHelper get(Context context) {
        return OpenHelperManager.getHelper(context, DatabaseHelper.class);
    }

    // Deletes every search row whose authenticated column is true and leaves anonymous rows in
    // place. It reads the searchCargoModelDao field directly rather than through
    // getSearchCargoModelDao, so that field is set only once the getter has run since construction
    // or the last close(). Returns false after printing the stack trace on SQLException.
    private boolean clearSearchCargoModelForLoggedUser() {
        try {
            DeleteBuilder<SearchCargoModel, String> deleteBuilder = searchCargoModelDao.deleteBuilder();
            deleteBuilder.where().eq("authenticated", true);
            deleteBuilder.delete();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    // Empties the per-user tables by dropping and recreating each one. The branch model, branch,
    // town and cargo content tables are emptied only when withUnlistedTables is true. Department,
    // HistoryAddressResponse and RateAppEvent are not touched by either branch. The boolean from
    // each clearAll call is ignored, so one failed table does not stop the remaining steps.
    public void clear(boolean withUnlistedTables) {
        clearAllNewsModel();
        clearAllMyCargoModel();
        clearAllCargoDataModel();
        clearAllCargoInfoModel();
        clearAllCargoModel();
        clearAllSearchCargoModel();
        clearAllTemplateListModel();
        clearAllFeedbackTopicModel();
        clearAllFeedbackTopicMessageModel();
        if (withUnlistedTables) {
            clearAllBranchModel();
            clearAllBranches();
            clearAllTownModel();
            clearAllCargoContentModel();
        }
    }

    // Closes the underlying connection first, then drops the cached DAO references. The next call
    // to one of those getters then asks getDao again instead of reusing a DAO bound to the closed
    // helper.
    @Override
    public void close() {
        super.close();
        newsModelDao = null;
        myCargoModelDao = null;
        cargoDataModelDao = null;
        cargoInfoModelDao = null;
        cargoModelDao = null;
        searchCargoModelDao = null;
        branchModelDao = null;
        cargoContentModelDao = null;
        templateListModelDao = null;
        feedbackTopicModelDao = null;
        feedbackTopicMessageModelDao = null;
        townModelDao = null;
        rateAppEventDao = null;
    }

    // Plain insert. If a row with the same primary key already exists the insert fails, which
    // surfaces as false after the stack trace is printed.
    public boolean createBranch(Branch branch) {
        try {
            getBranchDao().create(branch);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean createBranchModel(BranchModel branchModel) {
        try {
            getBranchModelDao().create(branchModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    // Insert only; use createOrUpdateCargoDataModel when the row may already exist.
    public boolean createCargoDataModel(CargoDataModel cargoDataModel) {
        try {
            getCargoDataModelDao().create(cargoDataModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean createCargoInfoModel(CargoInfoModel cargoInfoModel) {
        try {
            getCargoInfoModelDao().create(cargoInfoModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean createCargoModel(CargoModel cargoModel) {
        try {
            getCargoModelDao().create(cargoModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean createDepartment(Department department) {
        try {
            getDepartmentDao().create(department);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean createFeedbackTopicMessageModel(FeedbackTopicMessageModel feedbackTopicMessageModel) {
        try {
            getFeedbackTopicMessageModelDao().create(feedbackTopicMessageModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean createFeedbackTopicModel(FeedbackTopicModel feedbackTopicModel) {
        try {
            getFeedbackTopicModelDao().create(feedbackTopicModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    // Despite the create name this upserts. createOrUpdate inserts when the id is absent and
    // updates the existing row otherwise, so it behaves the same as createOrUpdateMyCargoModel.
    public boolean createMyCargoModel(MyCargoModel myCargoModel) {
        try {
            getMyCargoModelDao().createOrUpdate(myCargoModel);
            return true;
        } catch (SQLException sqlException) {
            sqlException.printStackTrace();
            return false;
        }
    }

    // Unlike the other create helpers, a failure here returns false without printing the stack
    // trace.
    public boolean createNewsModel(NewsModel newsModel) {
        try {
            getNewsModelDao().create(newsModel);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    // createOrUpdate looks the row up by id, then updates or inserts. A true result says the
    // statement ran, not which of the two it chose.
    public boolean createOrUpdateCargoDataModel(CargoDataModel cargoDataModel) {
        try {
            getCargoDataModelDao().createOrUpdate(cargoDataModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean createOrUpdateCargoInfoModel(CargoInfoModel cargoInfoModel) {
        try {
            getCargoInfoModelDao().createOrUpdate(cargoInfoModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean createOrUpdateCargoModel(CargoModel cargoModel) {
        try {
            getCargoModelDao().createOrUpdate(cargoModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean createOrUpdateFeedbackTopicMessageModel(FeedbackTopicMessageModel feedbackTopicMessageModel) {
        try {
            getFeedbackTopicMessageModelDao().createOrUpdate(feedbackTopicMessageModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    // The history address table is keyed by a String id, so an entry with an existing id replaces
    // that row instead of adding a second one.
    public boolean createOrUpdateHistoryAddressResponseModel(HistoryAddressResponse historyAddressResponse) {
        try {
            getHistoryAddressResponseDao().createOrUpdate(historyAddressResponse);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean createOrUpdateMyCargoModel(MyCargoModel myCargoModel) {
        try {
            getMyCargoModelDao().createOrUpdate(myCargoModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean createOrUpdateNewsModel(NewsModel newsModel) {
        try {
            getNewsModelDao().createOrUpdate(newsModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    // Keeps at most one rate event row when events are written only through this method. The table
    // is dropped and recreated first, then the new event is inserted. The clear result is not
    // checked. A DAO failure goes to CrashHelper instead of being printed, and nothing is returned
    // to the caller.
    public void createOrUpdateRateAppEvent(RateAppEvent rateAppEvent) {
        try {
            clearAllRateAppEvent();
            getRateAppEventDao().createOrUpdate(rateAppEvent);
        } catch (SQLException e) {
            CrashHelper.recordException(e);
        }
    }

    // Inserts only when no row matches both the id and the authenticated flag. An existing match
    // is left exactly as stored, so this method never updates. Returns true whether it inserted or
    // not, and false only when a query or insert throws SQLException.
    public boolean createOrUpdateSearchCargoModel(SearchCargoModel searchCargoModel) {

        try {
            SearchCargoModel oldSearchCargoModel = getSearchCargoModelDao().queryBuilder().where().eq("id", searchCargoModel.getId()).and().eq("authenticated", searchCargoModel.getAuthenticated()).queryForFirst();
            if (oldSearchCargoModel == null)
                getSearchCargoModelDao().create(searchCargoModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    public boolean createOrUpdateTemplateListModel(TemplateListModel templateListModel) {

        try {
            getTemplateListModelDao().createOrUpdate(templateListModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    public boolean createOrUpdateTownModel(TownModel townModel) {

        try {
            getTownModelDao().createOrUpdate(townModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    // Plain insert with no existence check, unlike createOrUpdateSearchCargoModel above.
    public boolean createSearchCargoModel(SearchCargoModel searchCargoModel) {

        try {
            getSearchCargoModelDao().create(searchCargoModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    public boolean createTemplateListModel(TemplateListModel templateListModel) {

        try {
            getTemplateListModelDao().create(templateListModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    public boolean createTownModel(TownModel townModel) {

        try {
            getTownModelDao().create(townModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    // ORMLite deletes by the model's id field. The row count is ignored, so true also comes back
    // when no row had that id.
    public boolean deleteCargoDataModel(CargoDataModel cargoDataModel) {

        try {
            getCargoDataModelDao().delete(cargoDataModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    public boolean deleteCargoInfoModel(CargoInfoModel cargoInfoModel) {

        try {
            getCargoInfoModelDao().delete(cargoInfoModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    public boolean deleteCargoModel(CargoModel cargoModel) {

        try {
            getCargoModelDao().delete(cargoModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    public boolean deleteFeedbackTopicMessageModel(FeedbackTopicMessageModel feedbackTopicMessageModel) {

        try {
            getFeedbackTopicMessageModelDao().delete(feedbackTopicMessageModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    // deleteById's affected-row count is discarded, so an id that is not in the table still
    // returns true.
    public boolean deleteFeedbackTopicMessageModelById(long feedbackTopicMessageModel) {

        try {
            getFeedbackTopicMessageModelDao().deleteById(feedbackTopicMessageModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    // Removes every message whose topicId column equals the given topic id, in one DELETE
    // statement. The topic row itself stays; deleteFeedbackTopicModelById removes that separately.
    public boolean deleteFeedbackTopicMessageModelsByTopicId(long feedbackTopicModelId) {

        try {

            DeleteBuilder<FeedbackTopicMessageModel, Long> deleteBuilder = getFeedbackTopicMessageModelDao().deleteBuilder();

            deleteBuilder.where().eq("topicId", feedbackTopicModelId);

            deleteBuilder.delete();

            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    // Deletes only the topic row; its messages remain until
    // deleteFeedbackTopicMessageModelsByTopicId is called with the same id.
    public boolean deleteFeedbackTopicModelById(long feedbackTopicModel) {

        try {
            getFeedbackTopicModelDao().deleteById(feedbackTopicModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    public boolean deleteMyCargoModel(MyCargoModel myCargoModel) {

        try {
            getMyCargoModelDao().delete(myCargoModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    // Loads the row first and returns true only when it existed and the delete ran.
    // getMyCargoModelById catches its own SQLException and returns null, so a failed lookup also
    // ends at false rather than at the catch below.
    public boolean deleteMyCargoModelById(long myCargoModelId) {

        try {
            MyCargoModel myCargoModel = getMyCargoModelById(myCargoModelId);
            if (myCargoModel != null) {
                getMyCargoModelDao().delete(myCargoModel);
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

    public boolean deleteSearchCargoModel(SearchCargoModel searchCargoModel) {

        try {
            getSearchCargoModelDao().delete(searchCargoModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    public boolean deleteTemplateListModel(TemplateListModel templateListModel) {

        try {
            getTemplateListModelDao().delete(templateListModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    // As with the other deleteById helpers, a missing id is reported as true because the row count
    // is not checked.
    public boolean deleteTemplateListModelById(long templateListModelId) {

        try {
            getTemplateListModelDao().deleteById(templateListModelId);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    public boolean deleteTownModel(TownModel townModel) {

        try {
            getTownModelDao().delete(townModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    // Empties a table by dropping it and recreating it from the class's current ORMLite mapping.
    // The true flag tells dropTable to ignore errors, so a missing table is not a failure. All
    // rows are lost. If the create step throws, false is returned and the table may be left
    // absent.
    public boolean dropTable(Class clazz) {
        try {
            TableUtils.dropTable(connectionSource, clazz, true);
            TableUtils.createTable(connectionSource, clazz);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    // Same drop-and-recreate as dropTable, but SQLException reaches the caller instead of being
    // turned into false.
    public void dropTableUnsafe(Class clazz) throws SQLException {
        TableUtils.dropTable(connectionSource, clazz, true);
        TableUtils.createTable(connectionSource, clazz);
    }

    // Each clearAll helper below delegates to dropTable for one mapped class and passes on its
    // boolean.
    public boolean clearAllBranchModel() {
        return dropTable(BranchModel.class);
    }

    public boolean clearAllBranches() {
        return dropTable(Branch.class);
    }

    public boolean clearAllCargoContentModel() {
        return dropTable(CargoContentModel.class);
    }

    public boolean clearAllCargoDataModel() {
        return dropTable(CargoDataModel.class);
    }

    public boolean clearAllCargoInfoModel() {
        return dropTable(CargoInfoModel.class);
    }

    public boolean clearAllCargoModel() {
        return dropTable(CargoModel.class);
    }

    public boolean clearAllDepartments() {
        return dropTable(Department.class);
    }

    public boolean clearAllFeedbackTopicMessageModel() {
        return dropTable(FeedbackTopicMessageModel.class);
    }

    public boolean clearAllFeedbackTopicModel() {
        return dropTable(FeedbackTopicModel.class);
    }

    public boolean clearAllHistoryAddressResponse() {
        return dropTable(HistoryAddressResponse.class);
    }

    public boolean clearAllMyCargoModel() {
        return dropTable(MyCargoModel.class);
    }

    public boolean clearAllNewsModel() {
        return dropTable(NewsModel.class);
    }

    // Called by createOrUpdateRateAppEvent before each insert, which is what keeps that table to a
    // single row.
    public boolean clearAllRateAppEvent() {
        return dropTable(RateAppEvent.class);
    }

    public boolean clearAllSearchCargoModel() {
        return dropTable(SearchCargoModel.class);
    }

    public boolean clearAllTemplateListModel() {
        return dropTable(TemplateListModel.class);
    }

    public boolean clearAllTownModel() {
        return dropTable(TownModel.class);
    }

    // Exact match on the title column. On any exception it returns Collections.emptyList(), which
    // is immutable, so callers must not add to the result.
    public List<BranchModel> getAllBranchByTitle(String title) {
        try {
            return getBranchModelDao().queryForEq("title", title);
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    public List<BranchModel> getAllBranchModel() {

        try {
            return getBranchModelDao().queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }

    }

    // Reads the Branch table, which is separate from the BranchModel table read by
    // getAllBranchModel.
    public List<Branch> getAllBranchModelV2() {

        try {
            return getBranchDao().queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }

    }

    // Returns a new mutable ArrayList on error, unlike the branch readers above, which return an
    // immutable empty list.
    public List<CargoContentModel> getAllCargoContentModel() {

        try {
            return getCargoContentModelDao().queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }

    }

    // Returns null on error rather than an empty list, so callers must null-check before
    // iterating.
    public List<CargoDataModel> getAllCargoDataModel() {

        try {
            return getCargoDataModelDao().queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    // Runs an unfiltered query and unwraps the Android Cursor behind ORMLite's iterator instead of
    // mapping rows to objects. The iterator is not kept, so the returned cursor stays open until
    // the caller closes it. Returns null on SQLException.
    public Cursor getAllCargoDataModelCursor() {
        try {
            Dao<CargoDataModel, Long> dao = getCargoDataModelDao();
            return ((AndroidDatabaseResults) dao.iterator(dao.queryBuilder().prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<CargoInfoModel> getAllCargoInfoModel() {

        try {
            return getCargoInfoModelDao().queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public Cursor getAllCargoInfoModelCursor() {
        try {
            Dao<CargoInfoModel, Long> dao = getCargoInfoModelDao();
            return ((AndroidDatabaseResults) dao.iterator(dao.queryBuilder().prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<CargoModel> getAllCargoModel() {

        try {
            return getCargoModelDao().queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public Cursor getAllCargoModelCursor() {
        try {
            Dao<CargoModel, Long> cargoModelDao = getCargoModelDao();
            return ((AndroidDatabaseResults) cargoModelDao.iterator(cargoModelDao.queryBuilder().prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Loads the whole Department table; both town-based department lookups below build on this
    // list and filter it in memory.
    public List<Department> getAllDepartmentsV2() {

        try {
            return getDepartmentDao().queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }

    }

    // Keeps departments whose branch UID equals townUID and whose department type id is 0, 1 or 4.
    // For example, a type-4 department under the matching branch is kept, while a type-2 one is
    // dropped. If getAllDepartmentsV2 already failed, the empty list simply yields an empty
    // result. Any exception during filtering, including a null branch or type on some row,
    // discards the partial list and returns an empty one.
    public List<Department> getAllDepartmentsV2ByTownUID(String townUID) {

        try {
            List<Department> allDepartmentsList = getAllDepartmentsV2();
            List<Department> filtList = new ArrayList<>();

            for (Department department : allDepartmentsList) {
                if (department.getBranch().getUID().equals(townUID))
                    if (department.getDepartmentType().getId() == 0 ||
                            department.getDepartmentType().getId() == 1 ||
                            department.getDepartmentType().getId() == 4
                    ){
                        filtList.add(department);
                    }
            }
            return filtList;
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    public List<FeedbackTopicMessageModel> getAllFeedbackTopicMessageModel() {

        try {
            return getFeedbackTopicMessageModelDao().queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public Cursor getAllFeedbackTopicMessageModelCursor() {
        try {
            Dao<FeedbackTopicMessageModel, Long> dao = getFeedbackTopicMessageModelDao();
            return ((AndroidDatabaseResults) dao.iterator(dao.queryBuilder().prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<FeedbackTopicModel> getAllFeedbackTopicModel() {

        try {
            return getFeedbackTopicModelDao().queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public List<HistoryAddressResponse> getAllHistoryAddressResponse() {

        try {
            return getHistoryAddressResponseDao().queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public List<MyCargoModel> getAllMyCargoModel() {

        try {
            return getMyCargoModelDao().queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    // A failed count returns 0, which reads the same as an empty table.
    public long getAllMyCargoModelCount() {
        try {
            return getMyCargoModelDao().countOf();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Cursor getAllMyCargoModelCursor() {
        try {
            Dao<MyCargoModel, Integer> dao = getMyCargoModelDao();
            return ((AndroidDatabaseResults) dao.iterator(dao.queryBuilder().prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Filters on the boolean authenticated column, so logged-in and anonymous search histories are
    // read separately. Returns null on error.
    public List<SearchCargoModel> getAllSearchCargoModel(boolean authenticated) {

        try {
           return getSearchCargoModelDao().queryForEq("authenticated", authenticated);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Unlike getAllSearchCargoModel, this cursor covers both authenticated and anonymous rows.
    public Cursor getAllSearchCargoModelCursor() {
        try {
            Dao<SearchCargoModel, String> searchCargoModelDao = getSearchCargoModelDao();
            return ((AndroidDatabaseResults) searchCargoModelDao.iterator(searchCargoModelDao.queryBuilder().prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<TemplateListModel> getAllTemplateListModel() {

        try {
            return getTemplateListModelDao().queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public Cursor getAllTemplateListModelCursor() {
        try {
            Dao<TemplateListModel, Long> dao = getTemplateListModelDao();
            return ((AndroidDatabaseResults) dao.iterator(dao.queryBuilder().prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<TownModel> getAllTownModel() {

        try {
            return getTownModelDao().queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }

    }

    public Cursor getAllTownModelCursor() {
        try {
            Dao<TownModel, String> dao = getTownModelDao();
            return ((AndroidDatabaseResults) dao.iterator(dao.queryBuilder().prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Matches the BranchName column exactly and returns the first hit. Returns null when nothing
    // matches or on any exception.
    public Branch getBranchByCity(String city) {
        try {
            QueryBuilder<Branch, String> queryBuilder;
            queryBuilder = getBranchDao().queryBuilder();
            queryBuilder.where().eq("BranchName", city);
            PreparedQuery<Branch> preparedQuery = queryBuilder.prepare();
            return getBranchDao().queryForFirst(preparedQuery);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Lazy DAO getter. The first call asks ORMLite's getDao for the DAO and stores it in the
    // field, and later calls reuse it. SQLException is declared rather than caught, so the wrapper
    // methods handle it. The other get...Dao methods follow the same pattern.
    public Dao<Branch, String> getBranchDao() throws SQLException {

        if (branchDao == null)
            branchDao = getDao(Branch.class);
        return branchDao;

    }

    // Scans every branch model in queryForAll order and returns the first match. Commas are
    // stripped from both sides, and the stored address is shortened from the end by one less than
    // the postal code's length; when there is no postal code nothing is cut. For example, "Main St
    // 1, 123456" with postal code "123456" becomes "Main St 1 123456", and cutting 5 characters
    // leaves "Main St 1 1". The result is a match when that text contains the stripped input.
    // Returns null when none match.
    public BranchModel getBranchModelByAddress(String address) {

        for (BranchModel branchModel : getAllBranchModel()) {
            String dbBranchAddress = branchModel.getAddress().replace(",", "");
            int postalCodeLength = branchModel.getPostalCode() == null ? 0 : branchModel.getPostalCode().length();
            dbBranchAddress = dbBranchAddress.substring(0, dbBranchAddress.length() - (postalCodeLength == 0 ? 0 : postalCodeLength - 1));
            if (dbBranchAddress.contains(address.replace(",", "")))
                return branchModel;
        }

        return null;

    }

    // Returns the first branch whose code contains branchCode as a substring, so a short code such
    // as "12" also matches a stored "312". Order follows queryForAll; returns null when nothing
    // matches.
    public BranchModel getBranchModelByCode(String branchCode) {

        for (BranchModel branchModel : getAllBranchModel()) {
            if (branchModel.getBranchCode().contains(branchCode))
                return branchModel;
        }

        return null;

    }

    // Null or empty ids return null without a query. Otherwise the bitrixId column is matched and
    // the first row returned, or null when absent or on SQLException.
    public BranchModel getBranchModelById(String id) {

        if (!TextUtils.isEmpty(id)) {
            try {
                return getBranchModelDao().queryBuilder().where().eq("bitrixId", id).queryForFirst();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    // Substring match on the title, first hit in queryForAll order. A title that is a fragment of
    // several stored titles returns whichever row the table yields first.
    public BranchModel getBranchModelByTitle(String title) {

        for (BranchModel branchModel : getAllBranchModel()) {
            if (branchModel.getTitle().contains(title))
                return branchModel;
        }

        return null;

    }

    public Dao<BranchModel, String> getBranchModelDao() throws SQLException {

        if (branchModelDao == null)
            branchModelDao = getDao(BranchModel.class);
        return branchModelDao;

    }

    // Looks up by the Code column rather than through the DAO's key. Returns null when absent or
    // on error.
    public CargoContentModel getCargoContentModelById(String cargoContentModelID) {

        try {
            return getCargoContentModelDao().queryBuilder().where().eq("Code", cargoContentModelID).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Dao<CargoContentModel, String> getCargoContentModelDao() throws SQLException {

        if (cargoContentModelDao == null)
            cargoContentModelDao = getDao(CargoContentModel.class);
        return cargoContentModelDao;

    }

    public CargoDataModel getCargoDataModelById(Long cargoDataModelID) {

        try {
            return getCargoDataModelDao().queryBuilder().where().eq("id", cargoDataModelID).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Dao<CargoDataModel, Long> getCargoDataModelDao() throws SQLException {

        if (cargoDataModelDao == null)
            cargoDataModelDao = getDao(CargoDataModel.class);
        return cargoDataModelDao;

    }

    // limit caps the number of rows, and no ORDER BY is set, so which rows come back follows
    // SQLite's row order.
    public List<CargoDataModel> getCargoDataModelWithLimit(long limit) {

        try {
            return getCargoDataModelDao().queryBuilder().limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    // Cursor form of the limited query; the caller must close the returned cursor, and null means
    // the query failed.
    public Cursor getCargoDataModelWithLimitCursor(long limit) {
        try {
            Dao<CargoDataModel, Long> dao = getCargoDataModelDao();
            QueryBuilder<CargoDataModel, Long> cargoDataModelQueryBuilder = dao.queryBuilder();
            cargoDataModelQueryBuilder.limit(limit);
            return ((AndroidDatabaseResults) dao.iterator(cargoDataModelQueryBuilder.prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Paging helper. For example, offset 20 with limit 10 skips the first 20 rows and returns up
    // to the next 10. No ordering is applied, so the same offset can yield different rows if the
    // table changes between calls.
    public List<CargoDataModel> getCargoDataModelWithOffsetAndLimit(long offset, long limit) {

        try {
            return getCargoDataModelDao().queryBuilder().offset(offset).limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    // Cursor variant of the paged query; the same offset and limit arithmetic applies.
    public Cursor getCargoDataModelWithOffsetAndLimitCursor(long offset, long limit) {
        try {
            Dao<CargoDataModel, Long> dao = getCargoDataModelDao();
            QueryBuilder<CargoDataModel, Long> cargoDataModelQueryBuilder = dao.queryBuilder();
            cargoDataModelQueryBuilder.offset(offset).limit(limit);
            return ((AndroidDatabaseResults) dao.iterator(cargoDataModelQueryBuilder.prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public CargoInfoModel getCargoInfoModelById(Long cargoDataModelID) {

        try {
            return getCargoInfoModelDao().queryBuilder().where().eq("id", cargoDataModelID).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Dao<CargoInfoModel, Long> getCargoInfoModelDao() throws SQLException {

        if (cargoInfoModelDao == null)
            cargoInfoModelDao = getDao(CargoInfoModel.class);
        return cargoInfoModelDao;

    }

    public List<CargoInfoModel> getCargoInfoModelWithLimit(long limit) {

        try {
            return getCargoInfoModelDao().queryBuilder().limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Cursor getCargoInfoModelWithLimitCursor(long limit) {
        try {
            Dao<CargoInfoModel, Long> dao = getCargoInfoModelDao();
            QueryBuilder<CargoInfoModel, Long> cargoInfoModelQueryBuilder = dao.queryBuilder();
            cargoInfoModelQueryBuilder.limit(limit);
            return ((AndroidDatabaseResults) dao.iterator(cargoInfoModelQueryBuilder.prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<CargoInfoModel> getCargoInfoModelWithOffsetAndLimit(long offset, long limit) {

        try {
            return getCargoInfoModelDao().queryBuilder().offset(offset).limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Cursor getCargoInfoModelWithOffsetAndLimitCursor(long offset, long limit) {
        try {
            Dao<CargoInfoModel, Long> dao = getCargoInfoModelDao();
            QueryBuilder<CargoInfoModel, Long> cargoInfoModelQueryBuilder = dao.queryBuilder();
            cargoInfoModelQueryBuilder.offset(offset).limit(limit);
            return ((AndroidDatabaseResults) dao.iterator(cargoInfoModelQueryBuilder.prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Queries the id column directly and returns the first row, or null when none matches or on
    // SQLException.
    public CargoModel getCargoModelById(Long cargoModelID) {

        try {
            return getCargoModelDao().queryBuilder().where().eq("id", cargoModelID).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Dao<CargoModel, Long> getCargoModelDao() throws SQLException {

        if (cargoModelDao == null)
            cargoModelDao = getDao(CargoModel.class);
        return cargoModelDao;

    }

    public List<CargoModel> getCargoModelWithLimit(long limit) {

        try {
            return getCargoModelDao().queryBuilder().limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Cursor getCargoModelWithLimitCursor(long limit) {
        try {
            Dao<CargoModel, Long> dao = getCargoModelDao();
            QueryBuilder<CargoModel, Long> cargoModelQueryBuilder = dao.queryBuilder();
            cargoModelQueryBuilder.limit(limit);
            return ((AndroidDatabaseResults) dao.iterator(cargoModelQueryBuilder.prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<CargoModel> getCargoModelWithOffsetAndLimit(long offset, long limit) {

        try {
            return getCargoModelDao().queryBuilder().offset(offset).limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Cursor getCargoModelWithOffsetAndLimitCursor(long offset, long limit) {
        try {
            Dao<CargoModel, Long> dao = getCargoModelDao();
            QueryBuilder<CargoModel, Long> cargoModelQueryBuilder = dao.queryBuilder();
            cargoModelQueryBuilder.offset(offset).limit(limit);
            return ((AndroidDatabaseResults) dao.iterator(cargoModelQueryBuilder.prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Dao<Department, String> getDepartmentDao() throws SQLException {

        if (departmentDao == null)
            departmentDao = getDao(Department.class);
        return departmentDao;

    }

    // Returns the first department whose branch UID equals townUID, whose type id is 0 or 4, and
    // that has at least one address. Type 1 is accepted by getAllDepartmentsV2ByTownUID but not
    // here. Null means no department qualified or an exception occurred while scanning.
    public Department getDepartmentV2ByTownUID(String townUID) {
        try {
            List<Department> allDepartmentsList = getAllDepartmentsV2();
            for (Department department : allDepartmentsList) {
                boolean isPostOffice = false;
                String departmentUID = department.getBranch().getUID();
                int type = department.getDepartmentType().getId();
                if (type == 0 || type == 4) isPostOffice = true;
                boolean equals = departmentUID.equals(townUID);
                // getAddressesList must return a non-null list; an empty list makes the department
                // skipped, not an error.
                boolean hasAddresses = !department.getAddressesList().isEmpty();
                if (equals && isPostOffice && hasAddresses) return department;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    public FeedbackTopicMessageModel getFeedbackTopicMessageModelById(long feedbackTopicMessageModelID) {

        try {
            return getFeedbackTopicMessageModelDao().queryBuilder().where().eq("id", feedbackTopicMessageModelID).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Dao<FeedbackTopicMessageModel, Long> getFeedbackTopicMessageModelDao() throws SQLException {

        if (feedbackTopicMessageModelDao == null)
            feedbackTopicMessageModelDao = getDao(FeedbackTopicMessageModel.class);
        return feedbackTopicMessageModelDao;

    }

    public List<FeedbackTopicMessageModel> getFeedbackTopicMessageModelWithLimit(long limit) {

        try {
            return getFeedbackTopicMessageModelDao().queryBuilder().limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Cursor getFeedbackTopicMessageModelWithLimitCursor(long limit) {
        try {
            Dao<FeedbackTopicMessageModel, Long> dao = getFeedbackTopicMessageModelDao();
            QueryBuilder<FeedbackTopicMessageModel, Long> feedbackTopicMessageModelQueryBuilder = dao.queryBuilder();
            feedbackTopicMessageModelQueryBuilder.limit(limit);
            return ((AndroidDatabaseResults) dao.iterator(feedbackTopicMessageModelQueryBuilder.prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Unlike the other paged helpers, this one also filters by topicId, so offset and limit count
    // only that topic's messages. For example, offset 0 with limit 50 returns the first 50
    // messages of one topic.
    public List<FeedbackTopicMessageModel> getFeedbackTopicMessageModelWithOffsetAndLimit(long topicId, long offset, long limit) {

        try {
            return getFeedbackTopicMessageModelDao().queryBuilder().offset(offset).limit(limit).where().eq("topicId", topicId).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    // Pages across all topics' messages; there is no topicId filter here, unlike the list version
    // above.
    public Cursor getFeedbackTopicMessageModelWithOffsetAndLimitCursor(long offset, long limit) {

        try {
            Dao<FeedbackTopicMessageModel, Long> dao = getFeedbackTopicMessageModelDao();
            QueryBuilder<FeedbackTopicMessageModel, Long> feedbackTopicMessageModelQueryBuilder = dao.queryBuilder();
            feedbackTopicMessageModelQueryBuilder.offset(offset).limit(limit);
            return ((AndroidDatabaseResults) dao.iterator(feedbackTopicMessageModelQueryBuilder.prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Dao<FeedbackTopicModel, Long> getFeedbackTopicModelDao() throws SQLException {

        if (feedbackTopicModelDao == null)
            feedbackTopicModelDao = getDao(FeedbackTopicModel.class);
        return feedbackTopicModelDao;

    }

    // Pages over topics with no ordering or filter. Returns null on error.
    public List<FeedbackTopicModel> getFeedbackTopicModelWithOffsetAndLimit(long offset, long limit) {

        try {
            return getFeedbackTopicModelDao().queryBuilder().offset(offset).limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Dao<HistoryAddressResponse, String> getHistoryAddressResponseDao() throws SQLException {

        if (historyAddressResponseDao == null)
            historyAddressResponseDao = getDao(HistoryAddressResponse.class);
        return historyAddressResponseDao;

    }

    // Orders by id descending and takes the first row, so the event with the largest id is
    // returned; no type filter is applied. Returns null when the table is empty or the query
    // fails, and failures go to CrashHelper.
    public RateAppEvent getLastRateAppEventByType() {
        try {
            return getRateAppEventDao().queryBuilder().orderBy("id", false).queryForFirst();
        } catch (SQLException e) {
            CrashHelper.recordException(e);
        }
        return null;
    }

    // The DAO key type is Integer, but this lookup goes through a where clause on the id column,
    // so the Long argument is passed as a query value rather than a DAO key.
    public MyCargoModel getMyCargoModelById(Long myCargoModelID) {

        try {
            return getMyCargoModelDao().queryBuilder().where().eq("id", myCargoModelID).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Dao<MyCargoModel, Integer> getMyCargoModelDao() throws SQLException {

        if (myCargoModelDao == null)
            myCargoModelDao = getDao(MyCargoModel.class);
        return myCargoModelDao;

    }

    public List<MyCargoModel> getMyCargoModelWithLimit(long limit) {

        try {
            return getMyCargoModelDao().queryBuilder().limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Cursor getMyCargoModelWithLimitCursor(long limit) {
        try {
            Dao<MyCargoModel, Integer> dao = getMyCargoModelDao();
            QueryBuilder<MyCargoModel, Integer> myCargoModelQueryBuilder = dao.queryBuilder();
            myCargoModelQueryBuilder.limit(limit);
            return ((AndroidDatabaseResults) dao.iterator(myCargoModelQueryBuilder.prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<MyCargoModel> getMyCargoModelWithOffsetAndLimit(long offset, long limit) {

        try {
            return getMyCargoModelDao().queryBuilder().offset(offset).limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Cursor getMyCargoModelWithOffsetAndLimitCursor(long offset, long limit) {
        try {
            Dao<MyCargoModel, Integer> dao = getMyCargoModelDao();
            QueryBuilder<MyCargoModel, Integer> myCargoModelQueryBuilder = dao.queryBuilder();
            myCargoModelQueryBuilder.offset(offset).limit(limit);
            return ((AndroidDatabaseResults) dao.iterator(myCargoModelQueryBuilder.prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Returns the news row with the given id, or null when absent or on SQLException.
    public NewsModel getNewsModelById(long newsModelID) {

        try {
            return getNewsModelDao().queryBuilder().where().eq("id", newsModelID).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Dao<NewsModel, Long> getNewsModelDao() throws SQLException {

        if (newsModelDao == null)
            newsModelDao = getDao(NewsModel.class);
        return newsModelDao;

    }

    // News paging follows the same unordered offset and limit rules as the other paged helpers.
    public List<NewsModel> getNewsModelWithOffsetAndLimit(long offset, long limit) {

        try {
            return getNewsModelDao().queryBuilder().offset(offset).limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Dao<RateAppEvent, Long> getRateAppEventDao() throws SQLException {

        if (rateAppEventDao == null)
            rateAppEventDao = getDao(RateAppEvent.class);
        return rateAppEventDao;

    }

    // Matches only the id column, so when rows share an id across authenticated states the first
    // one found is returned.
    public SearchCargoModel getSearchCargoModelById(String searchCargoModelID) {

        try {
            return getSearchCargoModelDao().queryBuilder().where().eq("id", searchCargoModelID).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Dao<SearchCargoModel, String> getSearchCargoModelDao() throws SQLException {

        if (searchCargoModelDao == null)
            searchCargoModelDao = getDao(SearchCargoModel.class);
        return searchCargoModelDao;

    }

    public List<SearchCargoModel> getSearchCargoModelWithLimit(long limit) {

        try {
            return getSearchCargoModelDao().queryBuilder().limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Cursor getSearchCargoModelWithLimitCursor(long limit) {
        try {
            Dao<SearchCargoModel, String> dao = getSearchCargoModelDao();
            QueryBuilder<SearchCargoModel, String> searchCargoModelQueryBuilder = dao.queryBuilder();
            searchCargoModelQueryBuilder.limit(limit);
            return ((AndroidDatabaseResults) dao.iterator(searchCargoModelQueryBuilder.prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<SearchCargoModel> getSearchCargoModelWithOffsetAndLimit(long offset, long limit) {

        try {
            return getSearchCargoModelDao().queryBuilder().offset(offset).limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Cursor getSearchCargoModelWithOffsetAndLimitCursor(long offset, long limit) {
        try {
            Dao<SearchCargoModel, String> dao = getSearchCargoModelDao();
            QueryBuilder<SearchCargoModel, String> searchCargoModelQueryBuilder = dao.queryBuilder();
            searchCargoModelQueryBuilder.offset(offset).limit(limit);
            return ((AndroidDatabaseResults) dao.iterator(searchCargoModelQueryBuilder.prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public TemplateListModel getTemplateListModelById(long templateListModelID) {

        try {
            return getTemplateListModelDao().queryBuilder().where().eq("id", templateListModelID).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Dao<TemplateListModel, Long> getTemplateListModelDao() throws SQLException {

        if (templateListModelDao == null)
            templateListModelDao = getDao(TemplateListModel.class);
        return templateListModelDao;

    }

    public List<TemplateListModel> getTemplateListModelWithLimit(long limit) {

        try {
            return getTemplateListModelDao().queryBuilder().limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Cursor getTemplateListModelWithLimitCursor(long limit) {
        try {
            Dao<TemplateListModel, Long> dao = getTemplateListModelDao();
            QueryBuilder<TemplateListModel, Long> templateListModelQueryBuilder = dao.queryBuilder();
            templateListModelQueryBuilder.limit(limit);
            return ((AndroidDatabaseResults) dao.iterator(templateListModelQueryBuilder.prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<TemplateListModel> getTemplateListModelWithOffsetAndLimit(long offset, long limit) {

        try {
            return getTemplateListModelDao().queryBuilder().offset(offset).limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Cursor getTemplateListModelWithOffsetAndLimitCursor(long offset, long limit) {
        try {
            Dao<TemplateListModel, Long> dao = getTemplateListModelDao();
            QueryBuilder<TemplateListModel, Long> templateListModelQueryBuilder = dao.queryBuilder();
            templateListModelQueryBuilder.offset(offset).limit(limit);
            return ((AndroidDatabaseResults) dao.iterator(templateListModelQueryBuilder.prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Stored town ids carry a leading minus sign, so the lookup prefixes "-": an input of "42"
    // queries the id "-42". A null input returns null without touching the database.
    public TownModel getTownModelById(String townModelID) {
        if (townModelID != null) {
            try {
                return getTownModelDao().queryBuilder().where().eq("id", "-" + townModelID).queryForFirst();
            } catch (SQLException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    // Exact match on the title column; returns the first hit, or null when absent or on error.
    public TownModel getTownModelByTitle(String title) {

        try {
            return getTownModelDao().queryBuilder().where().eq("title", title).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Dao<TownModel, String> getTownModelDao() throws SQLException {

        if (townModelDao == null)
            townModelDao = getDao(TownModel.class);
        return townModelDao;

    }

    public List<TownModel> getTownModelWithLimit(long limit) {

        try {
            return getTownModelDao().queryBuilder().limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Cursor getTownModelWithLimitCursor(long limit) {
        try {
            Dao<TownModel, String> dao = getTownModelDao();
            QueryBuilder<TownModel, String> townModelQueryBuilder = dao.queryBuilder();
            townModelQueryBuilder.limit(limit);
            return ((AndroidDatabaseResults) dao.iterator(townModelQueryBuilder.prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<TownModel> getTownModelWithOffsetAndLimit(long offset, long limit) {

        try {
            return getTownModelDao().queryBuilder().offset(offset).limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }

    public Cursor getTownModelWithOffsetAndLimitCursor(long offset, long limit) {
        try {
            Dao<TownModel, String> dao = getTownModelDao();
            QueryBuilder<TownModel, String> townModelQueryBuilder = dao.queryBuilder();
            townModelQueryBuilder.offset(offset).limit(limit);
            return ((AndroidDatabaseResults) dao.iterator(townModelQueryBuilder.prepare()).getRawResults()).getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Android calls this once when the database file is first created, and every mapped table is
    // built here. Only HistoryAddressResponse uses createTableIfNotExists. Any SQLException is
    // logged and rethrown as RuntimeException, which makes the open fail instead of leaving a
    // partial schema unnoticed.
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

        try {

            TableUtils.createTable(connectionSource, NewsModel.class);
            TableUtils.createTable(connectionSource, MyCargoModel.class);
            TableUtils.createTable(connectionSource, CargoDataModel.class);
            TableUtils.createTable(connectionSource, CargoInfoModel.class);
            TableUtils.createTable(connectionSource, CargoModel.class);
            TableUtils.createTable(connectionSource, SearchCargoModel.class);
            TableUtils.createTable(connectionSource, BranchModel.class);
            TableUtils.createTable(connectionSource, Branch.class);
            TableUtils.createTable(connectionSource, CargoContentModel.class);
            TableUtils.createTable(connectionSource, TemplateListModel.class);
            TableUtils.createTable(connectionSource, FeedbackTopicModel.class);
            TableUtils.createTable(connectionSource, FeedbackTopicMessageModel.class);
            TableUtils.createTable(connectionSource, TownModel.class);
            TableUtils.createTable(connectionSource, Department.class);
            TableUtils.createTableIfNotExists(connectionSource, HistoryAddressResponse.class);
            TableUtils.createTable(connectionSource, RateAppEvent.class);

        } catch (SQLException e) {
            Log.d("SQL_EX", e.getMessage());
            throw new RuntimeException(e);
        }

    }

    // Runs each step whose version threshold the old schema has not reached, in ascending order.
    // An upgrade from 5 to 7 runs both blocks, while 6 to 7 runs only the second. Tables not named
    // here keep their rows and layout.
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {

        // Databases older than version 6 have no address history table, so it is created here.
        if (oldVersion < 6) {
            try {
                TableUtils.createTable(connectionSource, HistoryAddressResponse.class);
            } catch (SQLException e) {
                CrashHelper.recordException(e);
                throw new RuntimeException(e);
            }
        }

        // Reaching version 7 rebuilds the rate event table, discarding any stored events. Failures
        // are sent to CrashHelper and rethrown, which aborts the upgrade.
        if (oldVersion < 7) {
            try {
                TableUtils.dropTable(connectionSource, RateAppEvent.class, true);
                TableUtils.createTable(connectionSource, RateAppEvent.class);
            } catch (SQLException e) {
                CrashHelper.recordException(e);
                throw new RuntimeException(e);
            }
        }

    }

    // ORMLite update matches the row by id and writes every mapped column. The affected-row count
    // is ignored, so an object whose id is not stored still yields true.
    public boolean updateCargoDataModel(CargoDataModel cargoDataModel) {

        try {
            getCargoDataModelDao().update(cargoDataModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    public boolean updateCargoInfoModel(CargoInfoModel cargoInfoModel) {

        try {
            getCargoInfoModelDao().update(cargoInfoModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    public boolean updateCargoModel(CargoModel cargoModel) {

        try {
            getCargoModelDao().update(cargoModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    // Updates a department by its String id; inserts go through createDepartment, and only
    // clearAllDepartments removes department rows.
    public boolean updateDepartment(Department department) {

        try {
            getDepartmentDao().update(department);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    public boolean updateFeedbackTopicMessageModel(FeedbackTopicMessageModel feedbackTopicMessageModel) {

        try {
            getFeedbackTopicMessageModelDao().update(feedbackTopicMessageModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    public boolean updateMyCargoModel(MyCargoModel myCargoModel) {

        try {
            getMyCargoModelDao().update(myCargoModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    // Updates by id alone, so the authenticated flag on the object is written as given rather than
    // used to pick the row.
    public boolean updateSearchCargoModel(SearchCargoModel searchCargoModel) {

        try {
            getSearchCargoModelDao().update(searchCargoModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    public boolean updateTemplateListModel(TemplateListModel templateListModel) {

        try {
            getTemplateListModelDao().update(templateListModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    public boolean updateTownModel(TownModel townModel) {

        try {
            getTownModelDao().update(townModel);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

}
