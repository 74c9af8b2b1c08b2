/*
 * Thirteen shared Rx callbacks distinguished by kind. apply converts or inspects a value: text to
 * string, a response's active-cargo flag, a search model's id or a geocoder feature member. For
 * kind 0 it wraps an error, and otherwise it defers to RxUtils.flowableErrorHandler. accept acts
 * for one kind only.
 */
package app.db;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import ru.qualalio.android.db.models.SearchCargoModel;
import ru.qualalio.android.fragment.calculator.FragmentSelectAddress;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.network.model.response.GeocoderResponce;
import ru.qualalio.android.network.model2.response.CargoDeliveryBySmsPoaResponse;

/**
 * Kind-switched callback holder. Go by the number, not the constant name. For example, LOG_STACK
 * is 8, which in apply picks a feature member, and in accept does nothing.
 */
public final class CargoSearchFilter
        implements Function,
        Consumer {
    // Selects which of the merged callback bodies this instance runs.
    public final int kind;
    public static final CargoSearchFilter RETHROW_SYNC;
    public static final CargoSearchFilter RETURN_RESPONSE;
    public static final CargoSearchFilter TO_STRING;
    public static final CargoSearchFilter ACTIVE_CHECK;
    public static final CargoSearchFilter CARGO_DETAILS;
    public static final CargoSearchFilter SEARCH_ID;
    public static final CargoSearchFilter GEO_OBJECT;
    public static final CargoSearchFilter RX_UTILS_FN;
    public static final CargoSearchFilter LOG_STACK;
    public static final CargoSearchFilter LOG_ERROR_SENDER;
    public static final CargoSearchFilter LOG_ERROR_INFO;
    public static final CargoSearchFilter PROFILE_COMBINE;
    public static final CargoSearchFilter SENDER_INFO;
    static {
        // Kinds run 0 to 12 in declaration order, and the apply branch is set by the number alone;
        // for example ACTIVE_CHECK (3) falls through, while CARGO_DETAILS (4) runs the
        // active-cargo check.
        RETHROW_SYNC = new CargoSearchFilter(0);
        RETURN_RESPONSE = new CargoSearchFilter(1);
        TO_STRING = new CargoSearchFilter(2);
        ACTIVE_CHECK = new CargoSearchFilter(3);
        CARGO_DETAILS = new CargoSearchFilter(4);
        SEARCH_ID = new CargoSearchFilter(5);
        GEO_OBJECT = new CargoSearchFilter(6);
        RX_UTILS_FN = new CargoSearchFilter(7);
        LOG_STACK = new CargoSearchFilter(8);
        LOG_ERROR_SENDER = new CargoSearchFilter(9);
        LOG_ERROR_INFO = new CargoSearchFilter(10);
        PROFILE_COMBINE = new CargoSearchFilter(11);
        SENDER_INFO = new CargoSearchFilter(12);
    }

    /**
     * Kind is fixed at construction, so an instance takes the same branch on every call of a given
     * method.
     */
    public CargoSearchFilter(final int kind) {
        super();
        this.kind = kind;
    }
    /**
     * The input type depends on kind; a mismatched value throws ClassCastException at the cast.
     */
    @Override
    public final Object apply(Object cur) throws Exception {
        switch (kind) {
            case 0: {
                Throwable t = (Throwable) cur;
                // Never returns: the throwable becomes the cause of a SynchronizationException,
                // which the throws Exception clause lets propagate.
                throw new SynchronizationException("Timed out while trying to open db.", t);
            }
            case 2: {
                CharSequence c = (CharSequence) cur;
                // Turns emitted text into a String; a null input throws NullPointerException.
                return c.toString();
            }
            case 4: {
                return ((CargoDeliveryBySmsPoaResponse) cur).atLeastOneCargoIsActive();
            }
            case 7: {
                SearchCargoModel model = (SearchCargoModel) cur;
                // Kind 7 (RX_UTILS_FN) maps a search model to its id; SEARCH_ID is 5 and falls
                // through.
                return model.getId();
            }
            case 8: {
                GeocoderResponce.Response.GeoObjectCollection collection = (GeocoderResponce.Response.GeoObjectCollection) cur;
                return FragmentSelectAddress.pickFeatureMember(collection);
            }
        }
        // Kinds 1, 3, 5, 6, 9–12 reach this line in apply.
        return RxUtils.flowableErrorHandler(cur);
    }
    @Override
    public final void accept(Object cur) {
        // Kind 9 only prints; every other kind does nothing.
        switch (kind) {
            case 9: {
                ((Throwable) cur).printStackTrace();
                return;
            }
        }
    }
}
