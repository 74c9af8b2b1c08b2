/*
 * Serves three callbacks for one FragmentAdditional. As an RxJava Consumer it opens the dialler
 * with the received value, as the server-error retry it reloads the profile, and as the logout
 * dialog's positive answer it logs out.
 */
package ru.qualalio.android.fragment.main;

import io.reactivex.functions.Consumer;

import ru.qualalio.android.dialog.DialogLogout;
import ru.qualalio.android.helper.DialogServerLoadError;

public final class AdditionalDialogCallback implements Consumer, DialogLogout.Listener, DialogServerLoadError.DialogServerErrorRetryButtonClicked {

    public final FragmentAdditional fragment;

    public AdditionalDialogCallback(FragmentAdditional fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object obj) {
        // The emitted value must be a String, or the cast throws ClassCastException.
        ru.qualalio.android.helper.IntentHelper.openDialler(fragment.requireContext(), (String) obj);
    }

    @Override
    public void buttonClicked() {
        fragment.loadProfile();
    }

    @Override
    public void onPositive() {
        fragment.makeLogout();
    }
}
