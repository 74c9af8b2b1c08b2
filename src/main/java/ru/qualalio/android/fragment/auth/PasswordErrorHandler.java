package ru.qualalio.android.fragment.auth;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Serves two roles for the same fragment: handing the emitter to the fragment and forwarding
 * errors to it.
 */
public final class PasswordErrorHandler implements io.reactivex.functions.Consumer, ObservableOnSubscribe {
    public final FragmentCreatePassword fragment;

    public PasswordErrorHandler(FragmentCreatePassword fragmentCreatePassword) {
        this.fragment = fragmentCreatePassword;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        FragmentCreatePassword.subscribeEmitter(this.fragment, emitter);
    }

    @Override
    public final void accept(Object obj) {
        // The cast assumes this consumer is only used for error callbacks; a non-Throwable value
        // throws ClassCastException.
        FragmentCreatePassword.handleError(this.fragment, (Throwable) obj);
    }
}
