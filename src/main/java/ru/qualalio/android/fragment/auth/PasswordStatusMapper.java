/*
 * Second error consumer for the password-creation fragment with the same body as
 * PasswordErrorHandler: any received value is cast to Throwable, converted into a JSON-RPC error
 * and shown through showError.
 */
package ru.qualalio.android.fragment.auth;

import io.reactivex.functions.Function;

import ru.qualalio.android.network.model2.response.CISStatusResponse;

/**
 * The error consumer for the fragment.
 */
public final class PasswordStatusMapper implements io.reactivex.functions.Consumer {
    public final FragmentCreatePassword fragment;

    public PasswordStatusMapper(FragmentCreatePassword fragmentCreatePassword) {
        this.fragment = fragmentCreatePassword;
    }

    @Override
    public final void accept(Object obj) {
        this.fragment.showError(ru.qualalio.android.network.jsonrpc.JsonRPCError.getFromThrowable((Throwable) obj));
    }
}
