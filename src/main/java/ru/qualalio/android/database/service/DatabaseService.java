/*
 * Lazily builds one shared DatabaseService whose DatabaseApi is a DatabaseApiImpl over
 * DatabaseHelper.get. with() uses double-checked locking on a volatile field, so other threads see
 * the instance only after initDatabaseApi has set apiClient. Calls after the first ignore their
 * Context argument.
 */
package ru.qualalio.android.database.service;

import android.content.Context;

import ru.qualalio.android.database.DatabaseApi;
import ru.qualalio.android.db.helper.DatabaseHelper;

public class DatabaseService {

    private static volatile DatabaseService instance;
    private static final Object lock = new Object();
    private DatabaseApi apiClient;
    private Context context;

    private DatabaseService(Context ctx) {
        this.context = ctx;
    }

    public static DatabaseService with(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // The application context is kept rather than the one passed in, so the static
                    // instance does not hold a shorter-lived context.
                    DatabaseService service = new DatabaseService(context.getApplicationContext());
                    service.initDatabaseApi();
                    // The instance is published only after initialization, so api() never returns
                    // null once with() has returned.
                    instance = service;
                }
            }
        }
        return instance;
    }

    private void initDatabaseApi() {
        DatabaseHelper helper = DatabaseHelper.get(context);
        apiClient = new DatabaseApiImpl(helper);
    }

    public DatabaseApi api() {
        return apiClient;
    }
}
