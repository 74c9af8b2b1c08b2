/*
 * Schema migration that adds a nullable extras BLOB column to transport_contexts and replaces the
 * contexts_backend_priority index with a unique index over backend_name, priority and extras.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class ContextExtrasMigration implements EventDatabase.Migration {
    public static final ContextExtrasMigration INSTANCE = new ContextExtrasMigration();

    @Override // persistence.EventDatabase.Migration
    public final void migrate(SQLiteDatabase database) {
        List<EventDatabase.Migration> migrations = EventDatabase.MIGRATIONS;
        database.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        // Existing rows get NULL extras, and SQLite treats NULLs as distinct in a unique index, so
        // those rows cannot clash with one another on this index.
        database.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
        database.execSQL("DROP INDEX contexts_backend_priority");
    }
}
