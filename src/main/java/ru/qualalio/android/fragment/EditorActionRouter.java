/*
 * Passes TextView editor actions to one of two fragment handlers and returns its result as the
 * consumed flag. Selector 0 expects a FragmentEntityCounterAgentContainer. Any other value expects
 * a FragmentIndividualCounterAgent and reaches its document date handler, so the selector and
 * target must be chosen together.
 */
package ru.qualalio.android.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import ru.qualalio.android.activity.base.BaseFragment;

/**
 * Ручной диспатч: TextView.OnEditorActionListener
 * 0 — FragmentEntityCounterAgentContainer.onEditorAction(target, v, actionId, event)
 * иначе — FragmentIndividualCounterAgent.onDocumentDateEditorAction(target, v, actionId, event)
 */
public final class EditorActionRouter implements TextView.OnEditorActionListener {
    public final int selector;
    public final BaseFragment target;

    public EditorActionRouter(BaseFragment target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (selector) {
            case 0:
                return ((FragmentEntityCounterAgentContainer) target).onEditorAction(v, actionId, event);
            default:
                return ((FragmentIndividualCounterAgent) target).onDocumentDateEditorAction(v, actionId, event);
        }
    }
}
