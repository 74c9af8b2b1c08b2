/*
 * Holds three captured objects and serves two unrelated callbacks, an RxJava Consumer and an
 * OptionalServiceView state listener, forwarding each to one method with those objects as
 * arguments. The fields are read differently for each interface, so an instance only works through
 * the interface its constructor arguments were chosen for.
 */
package ru.qualalio.android.activity.calculator;

import ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneViewModel;
import ru.qualalio.android.network.model2.response.CISClientCheckResponse;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.view.OptionalServiceView;

public final class ViewModelCallbacks implements OptionalServiceView.StateListener, io.reactivex.functions.Consumer {

    public final Object callback;

    public final Object value;

    public final Object viewModel;

    public ViewModelCallbacks(
            final Object viewModel,
            final Object value,
            final Object callback
    ) {
        this.viewModel = viewModel;
        this.value = value;
        this.callback = callback;
    }

    /**
     * As a Consumer: viewModel must be a ProfileEditStepOneViewModel, value a String and callback
     * a Function0, and the emitted item must be a CISClientCheckResponse.
     */
    @Override
    public final void accept(final Object value) {
        ((ProfileEditStepOneViewModel) this.viewModel).cisClientCheckIfNeeded(
                (String) this.value,
                (kotlin.jvm.functions.Function0) this.callback,
                (CISClientCheckResponse) value
        );
    }

    /**
     * As a StateListener: viewModel must be an IntakeOptionsActivity, value the
     * OptionalServiceView and callback its ServiceAmount; z passes through unchanged.
     */
    @Override
    public final void onStateChanged(final boolean z) {
        ((IntakeOptionsActivity) this.viewModel).onServiceStateChanged(
                (OptionalServiceView) this.value,
                (ServiceAmount) this.callback,
                z
        );
    }
}
