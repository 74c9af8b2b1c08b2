/*
 * RxJava callback for the password-creation fragment: the received value is converted from a
 * Throwable into a JSON-RPC error object and handed to the fragment's error display.
 */
package ru.qualalio.android.fragment.auth;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Forwards errors to the fragment.
 */
public final class PasswordErrorHandler implements io.reactivex.functions.Consumer {
    public final FragmentCreatePassword fragment;

    public PasswordErrorHandler(FragmentCreatePassword fragmentCreatePassword) {
        this.fragment = fragmentCreatePassword;
    }

    @Override
    public final void accept(Object obj) {
        // The cast is unchecked, so a value that is not a Throwable raises ClassCastException.
        this.fragment.showError(ru.qualalio.android.network.jsonrpc.JsonRPCError.getFromThrowable((Throwable) obj));
    }
}
