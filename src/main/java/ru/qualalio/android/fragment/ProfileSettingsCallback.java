/*
 * Consumer for FragmentProfileSettings that, when type is 0, treats the item as the
 * ProfileDescriptionResponse of a phone edit, and for any other type treats it as a Throwable from
 * a save error.
 */
package ru.qualalio.android.fragment;

import io.reactivex.functions.Consumer;

import ru.qualalio.android.network.model.response.ProfileDescriptionResponse;

public final class ProfileSettingsCallback implements Consumer {
    public final FragmentProfileSettings settings;
    public final int type;

    public ProfileSettingsCallback(FragmentProfileSettings fragmentProfileSettings, int i) {
        type = i;
        settings = fragmentProfileSettings;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        switch (type) {
            case 0:
                settings.handlePhoneEditSuccess((ProfileDescriptionResponse) obj);
                return;
            default:
                settings.handleSaveError((Throwable) obj);
                return;
        }
    }
}
