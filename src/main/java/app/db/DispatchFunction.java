/*
 * One class stands in for several single-method callbacks, and each static instance fixes a kind.
 * Only apply and onEvent read that kind. Kind 0 in apply joins every remaining cursor row's
 * first-column blob into one byte array, and the other kinds convert or delegate their input.
 * onEvent prints, records or forwards a Throwable. combine, recover and onGoToSetGabarit always
 * behave the same whatever the kind.
 */
package app.db;

import java.util.ArrayList;
import java.util.List;

import android.database.Cursor;

import ru.qualalio.android.CrashHelper;
import ru.qualalio.android.activity.CargoCheckActivity;
import ru.qualalio.android.activity.delivery.duu.DuuDeliverySummaryActivity;
import ru.qualalio.android.fragment.FragmentCargoCheck;
import ru.qualalio.android.fragment.FragmentMyCargosFilter;
import ru.qualalio.android.fragment.SignOrderFragment;
import ru.qualalio.android.fragment.SplashFragment;
import ru.qualalio.android.fragment.main.FragmentTracking;
import ru.qualalio.android.network.model.response.DirectoriesHashResponse;
import ru.qualalio.android.network.model2.response.OCRGetResponse;
import transport.BackendName;

/** Shared implementation of several callbacks; {@code kind} selects the behaviour. */
public final class DispatchFunction implements functions.Mapper, functions.ValueConsumer, EventRepository.ResultCallback, functions.QuadCombiner, functions.ErrorRecovery, FragmentCargoCheck.Listener {
    public static final DispatchFunction blobConcat = new DispatchFunction(0);
    public static final DispatchFunction branchesHash = new DispatchFunction(1);
    public static final DispatchFunction textify = new DispatchFunction(2);
    public static final DispatchFunction printStack = new DispatchFunction(3);
    public static final DispatchFunction deliverySummary = new DispatchFunction(4);
    public static final DispatchFunction trackingError = new DispatchFunction(5);
    public static final DispatchFunction orderSigning = new DispatchFunction(6);
    public static final DispatchFunction branchesHashLegacy = new DispatchFunction(7);
    public static final DispatchFunction trackingFailure = new DispatchFunction(8);
    public static final DispatchFunction printStackRetry = new DispatchFunction(9);
    public static final DispatchFunction recordCrash = new DispatchFunction(10);
    public static final DispatchFunction recordCrashRetry = new DispatchFunction(11);
    public static final DispatchFunction printStackSecondary = new DispatchFunction(12);
    public static final DispatchFunction branchesHashAll = new DispatchFunction(13);
    /**
     * Set once by the constructor. The static instances use the values 0 to 13.
     */
    public final int kind;

    public DispatchFunction(int i) {
        this.kind = i;
    }

    @Override // ru.qualalio.android.fragment.FragmentCargoCheck.Listener
    public final void onGoToSetGabarit() {
        CargoCheckActivity.goToSetGabarit();
    }

    @Override // functions.Mapper
    public final Object apply(Object obj) {
        int i = this.kind;
        // Every kind other than 0, 2, 4 and 6 reaches the getBranchesAllHash cast, including kinds
        // meant for onEvent such as 3. Input of another type then fails with ClassCastException.
        if (i != 0) {
            if (i == 2) {
                return ((CharSequence) obj).toString();
            }
            if (i == 4) {
                return DuuDeliverySummaryActivity.mapSummaryItems((List) obj);
            }
            if (i != 6) {
                return ((DirectoriesHashResponse) obj).getBranchesAllHash();
            }
            return SignOrderFragment.mapOcrResponse((OCRGetResponse) obj);
        }
        BackendName backendName = EventRepository.BACKEND_NAME;
        ArrayList chunks = new ArrayList();
        int totalLength = 0;
        // The first pass gathers the chunks and their total length so that the result can be sized
        // exactly once. For example, rows of 3 and 5 bytes give an 8-byte array with the chunks
        // copied at offsets 0 and 3. An empty cursor yields a zero-length array. Reading starts
        // from the cursor's current position, and the cursor is not closed here.
        while (((Cursor) obj).moveToNext()) {
            byte[] blob = ((Cursor) obj).getBlob(0);
            chunks.add(blob);
            totalLength += blob.length;
        }
        byte[] result = new byte[totalLength];
        int offset = 0;
        for (int index = 0; index < chunks.size(); index++) {
            byte[] chunk = (byte[]) chunks.get(index);
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
        }
        return result;
    }

    @Override // functions.ValueConsumer
    public final void onEvent(Object obj) {
        int i = this.kind;
        // Kinds 3, 9 and 12 print the stack trace, and kinds 10 and 11 record it with CrashHelper.
        // Every other kind, including 5 and 8, is passed to FragmentTracking.
        if (i == 3 || i == 9 || i == 12) {
            ((Throwable) obj).printStackTrace();
        } else if (i == 10 || i == 11) {
            CrashHelper.recordException((Throwable) obj);
        } else {
            FragmentTracking.onTrackingError((Throwable) obj);
        }
    }

    @Override // functions.QuadCombiner
    public final Object combine(Object obj, Object obj2, Object obj3, Object obj4) {
        // The arguments are cast by position to a String and three Lists. A call that passes other
        // types fails with ClassCastException.
        return SplashFragment.combineStartupData((String) obj, (List) obj2, (List) obj3, (List) obj4);
    }

    @Override // functions.ErrorRecovery
    public final Object recover(Object obj, Object obj2) {
        return FragmentMyCargosFilter.recoverFromError((Throwable) obj, obj2);
    }

}
