/*
 * Bundles three callback roles in one object: an RxJava Consumer, a field ValidFunction and a
 * CargosAdapter click listener. The selector steers accept and execute through separate tables:
 * accept knows 0, 4 and 5, execute knows only 2, and each has its own default. onClick ignores the
 * selector and always opens cargo details on a FragmentSearchCargosResult.
 */
package ru.qualalio.android.fragment;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import ru.qualalio.android.adapter.CargosAdapter;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.helper.MaterialEditTextFocusChangeListener;
import ru.qualalio.android.network.model.response.BasePushResponse;
import io.reactivex.Scheduler;

/**
 * Ручной диспатч: несколько варьирующихся сигнатур
 * accept — 0 onResendAddFailed, 4 onPushUpdateSuccess, 5 onCargosLoaded, иначе DialogServerLoadError.show
 * execute — 2 FragmentNewEntityThirdPerson.isContactNameValid,
 *           иначе FragmentNewIndividualThirdPerson.isDocumentSeriesValidForType
 * onClick — FragmentSearchCargosResult.openCargoDetails
 */
public final class ValidatorCallbackRouter implements Consumer, MaterialEditTextFocusChangeListener.ValidFunction, CargosAdapter.Listener {
    public final int selector;
    public final Object target;

    public ValidatorCallbackRouter(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object receivedObject) throws Exception {
        // Selectors 1, 2, 3 and all others not listed fall to the default, where the target must
        // be a DialogServerLoadError and the value a Throwable.
        switch (selector) {
            case 0:
                ((FragmentChangePhoneCode) target).handleResendAddError((Throwable) receivedObject);
                break;
            case 4:
                ((FragmentProfileSettings) target).handlePushUpdateSuccess((BasePushResponse) receivedObject);
                break;
            case 5:
                ((FragmentSearchCargoFromList) target).onCargosLoaded((List) receivedObject);
                break;
            default:
                ((DialogServerLoadError) target).show((Throwable) receivedObject);
                break;
        }
    }

    @Override
    public final boolean execute() {
        // Any value but 2, including 0, 4 and 5 used by accept, checks the document series on
        // FragmentNewIndividualThirdPerson.
        switch (selector) {
            case 2:
                return FragmentNewEntityThirdPerson.isContactNameValid((FragmentNewEntityThirdPerson) target);
            default:
                return ((FragmentNewIndividualThirdPerson) target).checkDocumentSeries();
        }
    }

    @Override
    public final void onClick(int position, String trackId) {
        ((FragmentSearchCargosResult) target).openCargoDetails(position, trackId);
    }
}
