/*
 * One focus listener shared by two owners and chosen by selector: 0 forwards to a
 * FragmentCalculatorFullCargos nomination handler with an AutoCompleteTextView, and any other
 * value goes to TextInputView's static onFocusChange with a Context.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;

import ru.evtatia.sdk.auth.ui.TextInputView;

public final class FocusChangeDelegate implements View.OnFocusChangeListener {
    public final int selector;
    /**
     * target and extra are untyped, so their real types depend on selector and are cast only when
     * focus changes; a mismatch throws ClassCastException then, not at construction.
     */
    public final Object target;
    public final Object extra;

    public FocusChangeDelegate(Object target, Object extra, int selector) {
        this.selector = selector;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (selector) {
            case 0:
                ((FragmentCalculatorFullCargos) target).handleNominationFocusChange((AutoCompleteTextView) extra, view, z);
                return;
            default:
                TextInputView.onFocusChange((TextInputView) target, (Context) extra, view, z);
                return;
        }
    }
}
