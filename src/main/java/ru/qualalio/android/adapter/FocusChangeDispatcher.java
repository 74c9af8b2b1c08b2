/*
 * Implements a focus-change listener whose switch branches all return without doing anything, so
 * focus changes are received and ignored for every kind while kind and target stay as public
 * fields.
 */
package ru.qualalio.android.adapter;

import android.view.View;

import ru.qualalio.android.fragment.auth.FragmentLogin;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;


    public FocusChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                return;
            default:
        }
    }
}
