package ru.qualalio.android.fragment.auth;

import wf.i_2;
import wf.j_2;

/**
 * Serves two roles for the same fragment: handing the emitter to the fragment and forwarding
 * errors to it.
 */
public final class PasswordErrorHandler implements ag.d_2, j_2 {
    public final FragmentCreatePassword fragment;

    public PasswordErrorHandler(FragmentCreatePassword fragmentCreatePassword) {
        this.fragment = fragmentCreatePassword;
    }

    @Override
    public final void d(i_2 emitter) {
        FragmentCreatePassword.subscribeEmitter(this.fragment, emitter);
    }

    @Override
    public final void b(Object obj) {
        // The cast assumes this consumer is only used for error callbacks; a non-Throwable value
        // throws ClassCastException.
        FragmentCreatePassword.handleError(this.fragment, (Throwable) obj);
    }
}
