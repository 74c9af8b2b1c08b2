/*
 * Forwards every editor action from a TextView to the onEditorActionListener of a
 * TrackingCodesAdapter tracking-number holder and returns that listener's boolean result.
 */
package ru.qualalio.android.adapter;

import android.view.KeyEvent;
import android.widget.TextView;

import ru.qualalio.android.fragment.auth.FragmentLogin;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;


    public EditorActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (kind) {
            default:
                // The switch has only a default branch, so the kind is never consulted, and the
                // target must be that holder or the cast throws.
                return ((TrackingCodesAdapter.TrackingNumberEditorViewHolder) target).onEditorActionListener.onEditorAction(view, actionId, event);
        }
    }
}
