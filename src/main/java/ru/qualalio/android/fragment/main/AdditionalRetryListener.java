/*
 * Handles the retry button of FragmentAdditional's server-error dialog. Index 0 makes the button
 * log out, and any other index reloads the profile.
 */
package ru.qualalio.android.fragment.main;

import ru.qualalio.android.helper.DialogServerLoadError;

public final class AdditionalRetryListener implements DialogServerLoadError.DialogServerErrorRetryButtonClicked {

    public final int index;
    public final FragmentAdditional fragment;

    public AdditionalRetryListener(FragmentAdditional fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void buttonClicked() {
        switch (index) {
            case 0:
                fragment.makeLogout();
                return;
            // Every index other than 0 retries by loading the profile again.
            default:
                fragment.loadProfile();
                return;
        }
    }
}
