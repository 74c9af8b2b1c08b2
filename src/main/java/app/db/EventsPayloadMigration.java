/*
 * Schema migration that adds a nullable payload_encoding TEXT column to the events table. Existing
 * rows hold NULL in that column.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class EventsPayloadMigration implements EventDatabase.Migration {
    public static final EventsPayloadMigration INSTANCE = new EventsPayloadMigration();

    @Override // persistence.EventDatabase.Migration
    public final void migrate(SQLiteDatabase database) {
        List<EventDatabase.Migration> migrations = EventDatabase.MIGRATIONS;
        database.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
