package app.db;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.List;

import ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneViewModel;
import ru.qualalio.android.db.models.SearchCargoModel;
import ru.qualalio.android.fragment.FragmentCargoDetails;
import ru.qualalio.android.fragment.FragmentNewEntityThirdPerson;
import ru.qualalio.android.fragment.calculator.FragmentSelectAddress;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderFullInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderInfo;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.network.model.response.CISGet.CisGetResponse;
import ru.qualalio.android.network.model.response.GeocoderResponce;
import ru.qualalio.android.network.model2.response.CargoDeliveryBySmsPoaResponse;
import app.db.v_2;

/**
 * Kind-switched callback holder. Go by the number, not the constant name. For example, LOG_STACK
 * is 8, which in apply picks a feature member, and in b reaches
 * FragmentCalculatorSenderInfo.onLoadError.
 */
public final class CargoSearchFilter
        implements v_2.a_2,
        l6.d_2,
        ag.g_2,
        ag.c_2,
        ag.i_2,
        ag.d_2 {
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

    public CargoSearchFilter(final int kind) {
        super();
        this.kind = kind;
    }
    @Override
    public final Object apply(Object cur) {
        switch (kind) {
            case 0: {
                Throwable t = (Throwable) cur;
                l6.b_2 noBackend = v_2.e_3;
                // This branch never returns. The cause stays attached to the
                // SynchronizationException for the timeout report.
                throw new SynchronizationException("Timed out while trying to open db.", t);
            }
            case 1: {
                return ((com.google.firebase.perf.v1.g_2) cur).r();
            }
            case 2: {
                CharSequence c = (CharSequence) cur;
                // Copies the text into a String, so later changes to a mutable sequence do not
                // show through.
                return c.toString();
            }
            case 4: {
                // Returns a boxed Boolean for callers expecting an Object.
                return ((CargoDeliveryBySmsPoaResponse) cur).atLeastOneCargoIsActive();
            }
            case 5: {
                CisGetResponse cisGetResponse = (CisGetResponse) cur;
                return FragmentCargoDetails.extractPersonalAreas(cisGetResponse);
            }
            case 7: {
                SearchCargoModel model = (SearchCargoModel) cur;
                return model.getId();
            }
            case 8: {
                GeocoderResponce.Response.GeoObjectCollection collection = (GeocoderResponce.Response.GeoObjectCollection) cur;
                return FragmentSelectAddress.pickFeatureMember(collection);
            }
        }
        // Kinds 3, 6, 9–12 reach this line in apply.
        return RxUtils.handleFlowableError(cur);
    }
    @Override
    public final void b(Object cur) {
        // Kind 9 only prints, kind 10 reports to the full-info screen, and every other kind
        // reports to FragmentCalculatorSenderInfo.
        switch (kind) {
            case 9: {
                ((Throwable) cur).printStackTrace();
                return;
            }
            case 10: {
                FragmentCalculatorSenderFullInfo.onLoadError((Throwable) cur);
                return;
            }
        }
        FragmentCalculatorSenderInfo.onLoadError((Throwable) cur);
    }
    @Override
    public final Object d(Object cur, Object other) {
        // Ignores kind: every instance combines the response with the department list.
        return ProfileEditStepOneViewModel.combineCisWithDepartments((CisGetResponse) cur, (List) other);
    }
    @Override
    public final boolean test(Object cur) {
        // Ignores kind: every instance runs the same input check.
        return FragmentNewEntityThirdPerson.isInputFilled( (CharSequence)cur);
    }
}
