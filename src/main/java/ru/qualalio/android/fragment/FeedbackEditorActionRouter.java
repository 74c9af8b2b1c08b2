/*
 * Sends TextView editor actions to one of two fragment handlers and returns the handler's boolean
 * as the consumed flag. Selector 0 calls a static send handler on FragmentFeedbackTopicCreate,
 * with the fragment passed in. Any other value calls the date handler of
 * FragmentExtendedPersonalAreaDocument, and the target must match the branch or the cast throws.
 */
package ru.qualalio.android.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaDocument;

/**
 * Ручной диспатч: TextView.OnEditorActionListener
 * 0 — FragmentFeedbackTopicCreate.sendOnEditorAction(target, v, actionId, event)
 * иначе — FragmentExtendedPersonalAreaDocument.handleDateEditorAction(target, v, actionId, event)
 */
public final class FeedbackEditorActionRouter implements TextView.OnEditorActionListener {
    public final int selector;
    public final BaseFragment target;

    public FeedbackEditorActionRouter(BaseFragment target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (selector) {
            case 0:
                return FragmentFeedbackTopicCreate.sendOnEditorAction((FragmentFeedbackTopicCreate) target, v, actionId, event);
            default:
                return ((FragmentExtendedPersonalAreaDocument) target).handleDateEditorAction(v, actionId, event);
        }
    }
}
