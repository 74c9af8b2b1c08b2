package util;

import android.database.Cursor;

/**
 * Reads the current row of a cursor by column name. A column missing from the query or holding
 * NULL gives null for strings and 0 for numbers.
 */
public class CursorReader {

    private final Cursor cursor;

    public CursorReader(Cursor cursor) {
        this.cursor = cursor;
    }

    public String getString(String column) {
        // getColumnIndex returns -1 when the query has no such column.
        int index = cursor.getColumnIndex(column);
        // NULL is checked first, so a NULL text cell gives null and never an empty string.
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    public long getLong(String column) {
        int index = cursor.getColumnIndex(column);
        // A missing column and a NULL cell both give 0, so 0 can't tell them apart from a stored
        // zero.
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    public int getInt(String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    public double getDouble(String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getDouble(index);
    }

    /**
     * The read methods only forward to the get methods of the same type.
     */
    public String readString(String column) {
        return getString(column);
    }

    public long readLong(String column) {
        return getLong(column);
    }

    public int readInt(String column) {
        return getInt(column);
    }

    public double readDouble(String column) {
        return getDouble(column);
    }
}
