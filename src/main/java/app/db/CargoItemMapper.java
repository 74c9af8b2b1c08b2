/*
 * Shared callbacks identified by kind. In apply, two kinds handle SQLite: one reads the distinct
 * transport contexts that have events, the other reads the first long of a cursor. Other apply
 * kinds map a document URL, a search item or a department list. b handles errors, d merges two
 * lists and test checks form text. Methods with a single body ignore kind, so d behaves the same
 * for every instance.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import ru.qualalio.android.fragment.FragmentNewEnterpreneurThirdPerson;
import ru.qualalio.android.fragment.FragmentNewEntityThirdPerson;
import ru.qualalio.android.fragment.FragmentNewIndividualThirdPerson;
import ru.qualalio.android.fragment.FragmentSearchCargoFromList;
import ru.qualalio.android.fragment.SplashFragment;
import ru.qualalio.android.fragment.calculator.FragmentSelectAddress;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.network.model2.response.DocUrlResponse;
import app.db.v_2;

public final class CargoItemMapper implements v_2.a_2, ag.d_2, ag.g_2, ag.i_2, ag.c_2 {
    /**
     * The constructor is public, but these constants cover kinds 0 to 10, assigned in the static
     * block in declaration order.
     */
    public static final CargoItemMapper TRANSPORTS_QUERY;
    public static final CargoItemMapper FIRST_ID;
    public static final CargoItemMapper PRINT_STACK;
    public static final CargoItemMapper DOC_URL;
    public static final CargoItemMapper NON_EMPTY_NAME;
    public static final CargoItemMapper NON_EMPTY_ADDRESS;
    public static final CargoItemMapper ENTERPRISE_CHECK;
    public static final CargoItemMapper SEARCH_CARGO;
    public static final CargoItemMapper CARGO_LIST;
    public static final CargoItemMapper CALC_CARGOS;
    public static final CargoItemMapper FULL_CARGOS;
    // Selects which of the merged callback bodies this instance runs.
    public final int kind;

    static {
        TRANSPORTS_QUERY = new CargoItemMapper(0);
        FIRST_ID = new CargoItemMapper(1);
        PRINT_STACK = new CargoItemMapper(2);
        DOC_URL = new CargoItemMapper(3);
        NON_EMPTY_NAME = new CargoItemMapper(4);
        NON_EMPTY_ADDRESS = new CargoItemMapper(5);
        ENTERPRISE_CHECK = new CargoItemMapper(6);
        SEARCH_CARGO = new CargoItemMapper(7);
        CARGO_LIST = new CargoItemMapper(8);
        CALC_CARGOS = new CargoItemMapper(9);
        FULL_CARGOS = new CargoItemMapper(10);
    }

    public CargoItemMapper(final int kind) {
        super();
        this.kind = kind;
    }
    @Override
    public final Object apply(Object cur) {
        switch (kind) {
            case 0: {
                SQLiteDatabase database = (SQLiteDatabase) cur;
                l6.b_2 noBackend = v_2.e_3;
                // The join keeps only contexts referenced by at least one event, and distinct
                // removes repeats when a context has many events. The column order _id,
                // backend_name, priority, extras is what CURSOR_TO_CONTEXTS reads by index 1 to 3.
                return (List)v_2.f(database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), CargoStatusFilter.CURSOR_TO_CONTEXTS);
            }
            case 1: {
                Cursor c = (Cursor) cur;
                l6.b_2 noBackend = v_2.e_3;
                // Unlike ROW_ID_OR_ZERO, an empty cursor gives null rather than 0, so a missing
                // row can be told apart from a stored 0.
                return (c.moveToNext() ? Long.valueOf(c.getLong(0)) : null);
            }
            case 3: {
                DocUrlResponse r = (DocUrlResponse) cur;
                return r.getUrl();
            }
            case 7: {
                return FragmentSearchCargoFromList.convertItem(cur);
            }
        }
        // Kinds 2, 4, 5, 6, 8, 9 and 10 fall through here, so their input must be a List.
        return FragmentCalculatorFullCargos.findAviaDepartment((List)cur);
    }
    @Override
    public final void b(Object cur) {
        switch (kind) {
            case 2: {
                Throwable t = (Throwable) cur;
                t.printStackTrace();
                return;
            }
        }
        // Every kind except 2 routes the throwable to the select-address error handler.
        FragmentSelectAddress.onLoadError((Throwable) cur);
    }
    @Override
    public final Object d(Object left, Object right) {
        // Kind is not consulted; all instances pass both values to SplashFragment.concatLists as
        // lists.
        return SplashFragment.concatLists((List)left, (List)right);
    }
    @Override
    public final boolean test(Object cur) {
        switch (kind) {
            case 4: {
                CharSequence text = (CharSequence) cur;
                return FragmentNewEnterpreneurThirdPerson.isTextNonEmptyD(text);
            }
            case 5: {
                CharSequence text = (CharSequence) cur;
                return FragmentNewEntityThirdPerson.isTextNonEmpty(text);
            }
        }
        // Kinds other than 4 and 5 use the individual third-person check.
        CharSequence text = (CharSequence) cur;
        return FragmentNewIndividualThirdPerson.isNotEmptyField(text);
    }
}
