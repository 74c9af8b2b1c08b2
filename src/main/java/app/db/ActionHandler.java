/*
 * Bundles several unrelated callbacks into one class. Each instance captures an owner, an argument
 * and a kind. Each interface method switches on kind to decide how to cast owner, argument and the
 * incoming value, then forwards them to a static method on a fragment or activity. Only apply kind
 * 0 does work here, checking the events table for a row tied to a transport context. The kind
 * given to the constructor must match the types its branch casts to, or a ClassCastException
 * follows.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import ru.qualalio.android.activity.SelectRedirectAddressActivity;
import ru.qualalio.android.fragment.auth.FragmentLogin;
import ru.qualalio.android.fragment.calculator.FragmentSelectAddress;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyRegisterFragment;
import ru.qualalio.android.network.model2.response.Address;
import ru.qualalio.android.network.model2.response.DeliveryResponse;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.IntakeResponse;
import app.db.v_2;

public final class ActionHandler implements v_2.a_2, ag.g_2, ag.d_2, wf.r_2 {
    // Selects which of the merged callback bodies this instance runs.
    public final int kind;
    /**
     * Receiver of the forwarded call; its runtime type depends on kind, for example FragmentLogin
     * for kind 2 in b.
     */
    public final Object owner;
    /**
     * Extra value captured together with owner, passed as the second parameter of the forwarded
     * static call.
     */
    public final Object argument;

    public ActionHandler(Object owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object cur) {
        switch (kind) {
            case 0: {
                v_2 store = (v_2) owner;
                o6.i_2 context = (o6.i_2) argument;

                SQLiteDatabase database = (SQLiteDatabase) cur;

                // Resolves the context's row id through the store using the database handed in; a
                // null id means the context has no row, so no events can exist for it.
                Long contextId = store.c(database, context);
                if (contextId == null) {
                    return false;
                } else {
                    // Existence query: LIMIT 1 stops at the first match, and the id is bound as
                    // text. The query runs on the database returned by store.b().
                    Cursor cursor = store.b().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                            new String[]{contextId.toString()});
                    // HAS_NEXT_ROW yields the result of moveToNext, so context id 7 with one
                    // matching event gives true and no match gives false.
                    return (Boolean) v_2.f(cursor, CargoListFlattener.HAS_NEXT_ROW);
                }
            }
            // Every kind other than 0 lands here in apply, so the value must be a DeliveryResponse
            // and owner a SelectRedirectAddressActivity.
            default: {
                SelectRedirectAddressActivity activity = (SelectRedirectAddressActivity) owner;
                List list = (List) argument;
                DeliveryResponse deliveryResponse = (DeliveryResponse) cur;

                return SelectRedirectAddressActivity.loadCalculateTransportation(activity, list, deliveryResponse);
            }
        }
    }

    @Override
    public final void b(Object cur) {
        switch (kind) {
            case 2: {
                FragmentLogin fragment = (FragmentLogin) owner;
                String s = (String) argument;
                Throwable t = (Throwable) cur;
                FragmentLogin.onLoginError(fragment, s, t);
                return;
            }
            case 4: {
                FragmentCalculatorCargos fragment = (FragmentCalculatorCargos) owner;
                String s = (String) argument;
                List list = (List) cur;
                FragmentCalculatorCargos.onListLoaded(fragment, s, list);
                return;
            }
            case 6: {
                FragmentCalculatorCargos fragment = (FragmentCalculatorCargos) owner;
                wf.p_2 emitter = (wf.p_2) argument;
                IntakeResponse response = (IntakeResponse) cur;
                FragmentCalculatorCargos.onIntakeLoaded(fragment, emitter, response);
                return;
            }
        }

        // Kinds other than 2, 4 and 6 reach this point in b and expect a
        // ProgramLoyaltyRegisterFragment owner, a bh.ResultHolder argument and a String value.
        bh.ResultHolder holder = (bh.ResultHolder) argument;
        ProgramLoyaltyRegisterFragment fragment = (ProgramLoyaltyRegisterFragment) owner;
        String s = (String) cur;
        ProgramLoyaltyRegisterFragment.onRegisterResult(fragment, holder, s);
    }

    /**
     * Passes the emitter straight through; kinds 5 and 3 pick their owner types, and any other
     * kind falls to the full-cargo fragment below.
     */
    @Override
    public final void h(wf.p_2 resultEmitter) {
        switch (kind) {
            case 5: {
                FragmentCalculatorCargos fragment = (FragmentCalculatorCargos) owner;
                Department de = (Department) argument;
                FragmentCalculatorCargos.fetchDeliveryPrice(fragment, de, resultEmitter);
                return;
            }
            case 3: {
                FragmentSelectAddress fragment = (FragmentSelectAddress) owner;
                Address address = (Address) argument;
                FragmentSelectAddress.subscribeDeliveryPrice(fragment, address, resultEmitter);
                return;
            }
        }
        FragmentCalculatorFullCargos full = (FragmentCalculatorFullCargos) owner;
        Department de = (Department) argument;
        FragmentCalculatorFullCargos.fetchDeliveryPrice(full, de, resultEmitter);
    }
}
