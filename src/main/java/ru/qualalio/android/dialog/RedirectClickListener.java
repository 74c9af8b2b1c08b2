package ru.qualalio.android.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ru.qualalio.android.fragment.FragmentProfileSettings;

/**
 * Routes clicks by the kind: 0 goes to the cargo redirection dialog, and any other value goes to
 * phone removal in profile settings.
 */
public final class RedirectClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * The order and types of the stored objects must match the casts for the given tag, or the
     * click fails with ClassCastException.
     */
    public RedirectClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((DialogCargoRedirection) this.target).handlePositive((AlertDialog) this.argument, (DialogCargoRedirection.DialogCargoRedirectionListener) this.extra);
                return;
            default:
                ((FragmentProfileSettings) this.target).onPhoneRemove((String) this.argument, (View) this.extra);
                return;
        }
    }
}
