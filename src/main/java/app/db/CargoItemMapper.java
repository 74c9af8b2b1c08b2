package app.db;

import android.database.Cursor;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.network.model2.response.DocUrlResponse;

/**
 * One class stands in for several single-method callbacks. Each constant fixes kind, and every
 * interface method switches on it. Any kind without its own case falls through to the method's
 * last call. For example, apply with kinds 0, 2, 4–10 reaches findAviaDepartmentInList.
 */
public final class CargoItemMapper implements Consumer<Object>, Function<Object, Object> {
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
    public final Object apply(Object cur) throws Exception {
        switch (kind) {
            case 1: {
                Cursor c = (Cursor) cur;
                // Only the first row is read. An empty cursor yields null, unlike ROW_ID_OR_ZERO,
                // which yields 0.
                return (c.moveToNext() ? Long.valueOf(c.getLong(0)) : null);
            }
            case 3: {
                DocUrlResponse r = (DocUrlResponse) cur;
                return r.getUrl();
            }
        }
        return FragmentCalculatorFullCargos.findAviaDepartmentInList((List)cur);
    }
    @Override
    public final void accept(Object cur) {
        // Only kind 2 prints the stack trace. Every other kind does nothing.
        switch (kind) {
            case 2: {
                Throwable t = (Throwable) cur;
                t.printStackTrace();
                return;
            }
        }
    }
}
