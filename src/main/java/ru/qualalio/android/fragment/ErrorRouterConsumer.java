package ru.qualalio.android.fragment;

import io.reactivex.functions.Consumer;

import ru.qualalio.android.activity.base.BaseFragment;

/**
 * Ручной диспатч: (error: Throwable) -> ...
 * иначе — SignOrderPagerFragment.onSignAllOrdersError(target, payload, error)
 */
public final class ErrorRouterConsumer implements Consumer {
    /**
     * Chooses the handler. Every value takes the default branch, so an unknown selector
     * never fails here; it reaches the sign-orders handler instead.
     */
    public final int selector;
    public final BaseFragment target;
    /**
     * Passed through uncast until accept; its required type depends on the selector.
     */
    public final Object payload;

    public ErrorRouterConsumer(BaseFragment target, Object payload, int selector) {
        this.selector = selector;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void accept(Object error) {
        // The casts run only on the chosen branch, so a target or payload of the wrong type fails
        // with ClassCastException when the error arrives, not at construction.
        switch (selector) {
            default:
                ((SignOrderPagerFragment) target).onSignAllOrdersError((ru.qualalio.android.helper.DialogServerLoadError.DialogServerErrorRetryButtonClicked) payload, (Throwable) error);
                break;
        }
    }
}
