package ru.qualalio.android.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ru.qualalio.android.fragment.FragmentProfileSettings;

/**
 * Routes clicks by the tag $t: 0 goes to the cargo redirection dialog, and any other value goes to
 * phone removal in profile settings.
 */
public final class RedirectClickListener implements View.OnClickListener {
    public final /* synthetic */ int $t;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Object f$2;

    /**
     * The order and types of the stored objects must match the casts for the given tag, or the
     * click fails with ClassCastException.
     */
    public /* synthetic */ RedirectClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.$t = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }

    public final void onClick(View view) {
        switch (this.$t) {
            case 0:
                ((DialogCargoRedirection) this.f$0).handlePositive((AlertDialog) this.f$1, (DialogCargoRedirection.DialogCargoRedirectionListener) this.f$2);
                return;
            default:
                ((FragmentProfileSettings) this.f$0).onPhoneRemove((String) this.f$1, (View) this.f$2);
                return;
        }
    }
}
