/*
 * Forwards keyboard editor actions from a TextView to one of three fragment handlers, picked by
 * the selector, and returns that handler's boolean unchanged. TextView treats true as the action
 * being consumed, so the chosen handler alone decides whether default IME handling runs. Values 0
 * and 1 target counter agent fragments; any other value targets
 * FragmentExtendedPersonalAreaDocument.
 */
package ru.qualalio.android.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaDocument;

/**
 * Ручной диспатч: TextView.OnEditorActionListener
 * 0 — FragmentIndividualCounterAgent.onDocumentNumberEditorAction(target, v, actionId, event)
 * 1 — FragmentIndividualEntrepreneurCounterAgentContainer.onSearchEditorAction(target, v, actionId, event)
 * иначе — FragmentExtendedPersonalAreaDocument.handleDocumentSeriesEditorAction(target, v, actionId, event)
 */
public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    public final int selector;
    public final BaseFragment target;

    public EditorActionDispatcher(BaseFragment target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every branch returns directly, so no break is needed and no case falls through.
        switch (selector) {
            case 0:
                return ((FragmentIndividualCounterAgent) target).onDocumentNumberEditorAction(v, actionId, event);
            case 1:
                return ((FragmentIndividualEntrepreneurCounterAgentContainer) target).onSearchEditorAction(v, actionId, event);
            default:
                return ((FragmentExtendedPersonalAreaDocument) target).handleDocumentSeriesEditorAction(v, actionId, event);
        }
    }
}
