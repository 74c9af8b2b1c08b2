/*
 * Eleven preset instances, KIND_1 to KIND_11, differ only in the integer mode fixed at
 * construction; there is no KIND_0. The accept, test and apply methods switch on that mode, while
 * parse and combine behave the same for every instance. Each method casts its argument to the type
 * its branch expects, so handing an instance a value of another type fails with
 * ClassCastException.
 */
package app.callbacks;

import functions.BiCallback;
import functions.Condition;
import functions.Consumer;
import functions.Function;

import android.util.JsonReader;

import java.util.List;

import ru.qualalio.android.CrashHelper;
import ru.qualalio.android.dialog.MainBottomMenuDialog;
import ru.qualalio.android.fragment.FragmentNewEnterpreneurThirdPerson;
import ru.qualalio.android.fragment.FragmentNewIndividualThirdPerson;
import ru.qualalio.android.fragment.calculator.FragmentSelectAddress;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.fragment.main.FragmentSearch;
import ru.qualalio.android.fragment.order.IssuanceOrdersListFragment;
import ru.qualalio.android.network.model.response.CISGet.CisGetResponse;
import ru.qualalio.android.network.model.response.CargoListResponse;
import ru.qualalio.android.network.model.response.CargoListResponseData;
import ru.qualalio.android.network.model.response.GeocoderResponce;
import ru.qualalio.android.network.model2.response.DataResponse;
import ru.qualalio.android.network.model2.response.Department;

// Shared callback object; the behaviour of each method is chosen by mode.
public final class SwitchableCallbacks implements JsonTransform.Parser, Function, BiCallback, Condition, Consumer {
    /**
     * A preset's mode matters only to the methods that switch on it: KIND_6 makes apply read a
     * cargo-list code, yet its accept and test still fall to their default branches.
     */
    public static final SwitchableCallbacks KIND_1 = new SwitchableCallbacks(1);
    public static final SwitchableCallbacks KIND_2 = new SwitchableCallbacks(2);
    public static final SwitchableCallbacks KIND_3 = new SwitchableCallbacks(3);
    public static final SwitchableCallbacks KIND_4 = new SwitchableCallbacks(4);
    public static final SwitchableCallbacks KIND_5 = new SwitchableCallbacks(5);
    public static final SwitchableCallbacks KIND_6 = new SwitchableCallbacks(6);
    public static final SwitchableCallbacks KIND_7 = new SwitchableCallbacks(7);
    public static final SwitchableCallbacks KIND_8 = new SwitchableCallbacks(8);
    public static final SwitchableCallbacks KIND_9 = new SwitchableCallbacks(9);
    public static final SwitchableCallbacks KIND_10 = new SwitchableCallbacks(10);
    public static final SwitchableCallbacks KIND_11 = new SwitchableCallbacks(11);

    /**
     * Read by accept, test and apply on every call and never changed after construction.
     */
    public final int mode;

    public SwitchableCallbacks(int type) {
        this.mode = type;
    }

    @Override
    public Object parse(JsonReader reader) {
        // Delegates to JsonTransform.parseObject whatever the mode, so all presets parse JSON
        // identically.
        return JsonTransform.parseObject(reader);
    }

    @Override
    public void accept(Object o1) {
        // Only modes 1 and 2 cast the argument to Throwable; every other mode hands the object
        // uncast to ignoreDefaultResult, so those instances accept a value of any type.
        switch (this.mode) {
            case 1:
                CrashHelper.recordException((Throwable) o1);
                return;
            case 2:
                ((Throwable) o1).printStackTrace();
                return;
            default:
                FragmentCalculatorFullCargos.ignoreDefaultResult(o1);
                return;
        }
    }

    @Override
    public boolean test(Object o1) {
        // Only mode 4 uses the entrepreneur text check; every other mode, for example KIND_5 or
        // KIND_11, uses the individual-person check. The argument must be a CharSequence.
        switch (this.mode) {
            case 4:
                return FragmentNewEnterpreneurThirdPerson.isTextNonEmptyC((CharSequence) o1);
            default:
                return FragmentNewIndividualThirdPerson.isNotEmptyText((CharSequence) o1);
        }
    }

    @Override
    public Object apply(Object o1) {
        // Modes 6, 7, 9 and 10 have their own branches; any other mode, for example KIND_1 or
        // KIND_11, casts the input to CisGetResponse.
        switch (this.mode) {
            case 6:
                return ((CargoListResponseData) o1).getCode();
            case 7:
                return FragmentSelectAddress.extractFeatureMembers((GeocoderResponce) o1);
            case 9:
                return ((DataResponse) o1).getData();
            case 10:
                return FragmentSearch.hasNoCargosArchive((CargoListResponse) o1);
            default:
                return IssuanceOrdersListFragment.extractCounterParts((CisGetResponse) o1);
        }
    }

    @Override
    public Object combine(Object o1, Object o2) {
        // Ignores mode: the first argument must be a Department and the second a List, in that
        // order.
        return MainBottomMenuDialog.pairDepartmentWithList((Department) o1, (List) o2);
    }
}
