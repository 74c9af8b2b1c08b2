package app.callbacks;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import ru.qualalio.android.CrashHelper;
import ru.qualalio.android.fragment.calculator.FragmentSelectAddress;
import ru.qualalio.android.network.model.response.CargoListResponseData;
import ru.qualalio.android.network.model.response.GeocoderResponce;
import ru.qualalio.android.network.model2.response.DataResponse;

// Shared callback object; the behaviour of each method is chosen by mode.
public final class SwitchableCallbacks implements Function, Consumer {
    /**
     * Each instance differs only in mode, and each method switches on it, so a kind picks one
     * branch per interface. Modes that a method does not list fall to that method's default
     * branch.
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

    public final int mode;

    /**
     * Any int is accepted. An unknown value is not rejected and simply runs every method's default
     * branch.
     */
    public SwitchableCallbacks(int type) {
        this.mode = type;
    }

    @Override
    public void accept(Object o1) {
        // Only mode 1 reports to CrashHelper and only mode 2 prints. Every other mode, including
        // 3, does nothing, so only these two modes need it to be a Throwable.
        switch (this.mode) {
            case 1:
                CrashHelper.recordException((Throwable) o1);
                return;
            case 2:
                ((Throwable) o1).printStackTrace();
                return;
        }
    }

    @Override
    public Object apply(Object o1) throws Exception {
        // Every mode other than 6 and 7 reaches the DataResponse branch and must receive a
        // DataResponse, or the cast throws ClassCastException.
        switch (this.mode) {
            case 6:
                return ((CargoListResponseData) o1).getCode();
            case 7:
                return FragmentSelectAddress.extractFeatureMembers((GeocoderResponce) o1);
            case 9:
            default:
                return ((DataResponse) o1).getData();
        }
    }
}
