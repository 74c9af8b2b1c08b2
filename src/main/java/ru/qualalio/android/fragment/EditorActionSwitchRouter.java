/*
 * Dispatches TextView editor actions to four fragment handlers, chosen by the selector, and
 * returns the handler's boolean so TextView knows whether the action was consumed. Cases 0 and 2
 * call instance methods and case 1 a static method given the fragment. Every other value reaches
 * the search handler of FragmentSearchCargoFromList, and each branch needs its own fragment type
 * in target.
 */
package ru.qualalio.android.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import ru.qualalio.android.activity.base.BaseFragment;

/**
 * Ручной диспатч: TextView.OnEditorActionListener
 * 0 — FragmentChangePhoneCode.handleEditorAction(target, v, actionId, event)
 * 1 — FragmentFeedbackTopicCreate.focusMessageOnEditorAction(target, v, actionId, event)
 * 2 — FragmentIndividualCounterAgent.onDocumentSeriesEditorAction(target, v, actionId, event)
 * иначе — FragmentSearchCargoFromList.onSearchEditorAction(target, v, actionId, event)
 */
public final class EditorActionSwitchRouter implements TextView.OnEditorActionListener {
    public final int selector;
    public final BaseFragment target;

    public EditorActionSwitchRouter(BaseFragment target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (selector) {
            case 0:
                return ((FragmentChangePhoneCode) target).handleEditorAction(v, actionId, event);
            case 1:
                // The fragment goes in as the first argument because this handler is static on
                // FragmentFeedbackTopicCreate.
                return FragmentFeedbackTopicCreate.focusMessageOnEditorAction((FragmentFeedbackTopicCreate) target, v, actionId, event);
            case 2:
                return ((FragmentIndividualCounterAgent) target).onDocumentSeriesEditorAction(v, actionId, event);
            default:
                return ((FragmentSearchCargoFromList) target).onSearchEditorAction(v, actionId, event);
        }
    }
}
