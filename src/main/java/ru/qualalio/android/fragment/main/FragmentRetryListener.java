package ru.qualalio.android.fragment.main;

import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.helper.DialogServerLoadError;

/**
 * Handles the server-error dialog's retry for two fragments by index. With 0 a
 * FragmentMyCargosActiveArchive reloads with its search flag; with any other index a
 * FragmentSearch reloads its cargos.
 */
public final class FragmentRetryListener implements DialogServerLoadError.DialogServerErrorRetryButtonClicked {

    public final int index;
    public final BaseFragment fragment;

    public FragmentRetryListener(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void buttonClicked() {
        switch (index) {
            // The fragment passed in must be the type this index expects, or the cast throws
            // ClassCastException.
            case 0:
                ((FragmentMyCargosActiveArchive) fragment).loadWithSearchFlag();
                return;
            default:
                ((FragmentSearch) fragment).loadCargos();
                return;
        }
    }
}
