/*
 * Eleven shared Rx callbacks selected by kind. apply turns a SQLite cursor into its first long or
 * a has-row flag, or forwards the value to RxUtils.maybeErrorHandler. accept either prints or
 * records a throwable.
 */
package app.db;

import android.database.Cursor;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import ru.qualalio.android.CrashHelper;
import ru.qualalio.android.helper.RxUtils;

public final class CargoListFlattener implements Function<Object, Object>, Consumer<Object> {
    public static final CargoListFlattener ROW_ID_OR_ZERO;
    public static final CargoListFlattener HAS_NEXT_ROW;
    public static final CargoListFlattener PRINT_STACK;
    public static final CargoListFlattener LOG_ERROR;
    public static final CargoListFlattener REPORT_ERROR;
    public static final CargoListFlattener CIS_RESPONSE;
    public static final CargoListFlattener SEARCH_LIST;
    public static final CargoListFlattener ADDITIONAL_LIST;
    public static final CargoListFlattener RECORD_ERROR;
    public static final CargoListFlattener RECORD_ERROR_ALT;
    public static final CargoListFlattener RX_UTILS;
    // Selects which of the merged callback bodies this instance runs.
    public final int kind;

    static {
        ROW_ID_OR_ZERO = new CargoListFlattener(0);
        HAS_NEXT_ROW = new CargoListFlattener(1);
        PRINT_STACK = new CargoListFlattener(2);
        LOG_ERROR = new CargoListFlattener(3);
        REPORT_ERROR = new CargoListFlattener(4);
        CIS_RESPONSE = new CargoListFlattener(5);
        SEARCH_LIST = new CargoListFlattener(6);
        ADDITIONAL_LIST = new CargoListFlattener(7);
        RECORD_ERROR = new CargoListFlattener(8);
        RECORD_ERROR_ALT = new CargoListFlattener(9);
        RX_UTILS = new CargoListFlattener(10);
    }

    public CargoListFlattener(final int kind) {
        super();
        this.kind = kind;
    }
    @Override
    public final Object apply(Object cur) throws Exception {
        switch (kind) {
            case 0: {
                Cursor cursor = (Cursor) cur;
                // Only the first row is read; an empty cursor gives 0, and a first row holding 42
                // gives 42.
                return (cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L));
            }
            case 1: {
                // True when a row remains; ActionHandler kind 0 uses this as its existence check
                // after a LIMIT 1 query.
                return ((Cursor) cur).moveToNext();
            }
        }
        // Kinds 2 to 10 reach this line in apply.
        return RxUtils.maybeErrorHandler(cur);
    }
    @Override
    public final void accept(Object cur) {
        switch (kind) {
            // Kind 3 is the only one that prints instead of recording.
            case 3: {
                Throwable throwable = (Throwable) cur;
                throwable.printStackTrace();
                return;
            }
            case 8: {
                // Kind 8 records exactly like the fall-through below, so all kinds except 3 send
                // the throwable to CrashHelper.
                CrashHelper.recordException((Throwable) cur);
                return;
            }
        }
        CrashHelper.recordException((Throwable) cur);
    }
}
