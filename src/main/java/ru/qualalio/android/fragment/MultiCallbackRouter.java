/*
 * Implements four callback interfaces in one class, so a single object can act as an RxJava
 * Action, a Consumer, a seven-argument Function or a retry listener for DialogServerLoadError.
 * Only accept and buttonClicked read the selector. run and apply ignore it and always cast the
 * target to one fixed fragment type, so an instance is usable only through the interfaces whose
 * casts fit its target.
 */
package ru.qualalio.android.fragment;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function7;

import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.fragment.main.FragmentNews;
import ru.qualalio.android.fragment.main.FragmentTemplates;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.network.model.response.ProfileDescriptionResponse;
import ru.qualalio.android.network.model2.response.MNZBonusAvailableResponse;
import io.reactivex.disposables.Disposable;

/**
 * Ручной диспатч: несколько варьирующихся сигнатур
 * run() — FragmentCargoDetails.hideLoadingAfterForwarder; buttonClicked() — 0, 1 или иначе;
 * accept(...) — 1, 2, 5, 6 или иначе SignOrderFragment.showProgress
 * apply(7 аргументов) — FragmentNewIndividualThirdPerson.isFormValid
 */
public final class MultiCallbackRouter implements Action, Consumer, Function7, DialogServerLoadError.DialogServerErrorRetryButtonClicked {
    public final int selector;
    public final BaseFragment target;

    public MultiCallbackRouter(BaseFragment target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void run() throws Exception {
        // Fires regardless of the selector, so the target must be a FragmentCargoDetails whenever
        // this object is used as a Action.
        ((FragmentCargoDetails) target).hideLoadingAfterForwarder();
    }

    @Override
    public void accept(Object receivedObject) throws Exception {
        // Values 0, 3 and 4 have no case here and fall to the default, so in accept they expect a
        // SignOrderFragment target and a Disposable value.
        switch (selector) {
            case 1:
                ((FragmentChangePhoneCode) target).handleUpdatePhoneSuccess((ProfileDescriptionResponse) receivedObject);
                break;
            case 2:
                ((FragmentIndividualEntrepreneurCounterAgent) target).showToast((Throwable) receivedObject);
                break;
            case 5:
                ((FragmentProfileSettings) target).handlePhoneEditError((Throwable) receivedObject);
                break;
            case 6:
                ((OnlinePaymentServicesFragment) target).updateLoyaltyDataAndUi((MNZBonusAvailableResponse) receivedObject);
                break;
            default:
                ((SignOrderFragment) target).showProgress((Disposable) receivedObject);
                break;
        }
    }

    @Override
    public void buttonClicked() {
        // Selector meanings here differ from those in accept. 0 starts a cargo search, 1 reloads
        // news, and any other value reloads templates.
        switch (selector) {
            case 0:
                ((FragmentSearchCargos) target).sendSearchRequest();
                break;
            case 1:
                FragmentNews.retryLoadNews((FragmentNews) target);
                break;
            default:
                FragmentTemplates.retryLoadTemplates((FragmentTemplates) target);
                break;
        }
    }

    @Override
    public Object apply(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7) {
        // All seven inputs are cast to CharSequence and passed in order, and the result of
        // checkFormValid is returned as the combined value. The selector is not read here.
        return ((FragmentNewIndividualThirdPerson) target).checkFormValid((CharSequence) arg1, (CharSequence) arg2, (CharSequence) arg3, (CharSequence) arg4, (CharSequence) arg5, (CharSequence) arg6, (CharSequence) arg7);
    }
}
