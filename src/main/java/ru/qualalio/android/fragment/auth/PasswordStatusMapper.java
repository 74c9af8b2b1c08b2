package ru.qualalio.android.fragment.auth;

import io.reactivex.functions.Function;

import ru.qualalio.android.network.model2.response.CISStatusResponse;

/**
 * One object acts as both the status-response mapper and the error consumer for the same fragment.
 */
public final class PasswordStatusMapper implements Function, io.reactivex.functions.Consumer {
    public final FragmentCreatePassword fragment;

    public PasswordStatusMapper(FragmentCreatePassword fragmentCreatePassword) {
        this.fragment = fragmentCreatePassword;
    }

    @Override
    public final Object apply(Object obj) {
        // The input must be a CISStatusResponse; anything else fails the cast before the fragment
        // sees it.
        return FragmentCreatePassword.mapStatusResponse(this.fragment, (CISStatusResponse) obj);
    }

    @Override
    public final void accept(Object obj) {
        FragmentCreatePassword.handleStatusError(this.fragment, (Throwable) obj);
    }
}
