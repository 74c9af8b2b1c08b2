/*
 * Sends an IME action from a TextView to one of four handlers picked by kind and returns the
 * handler's boolean, which tells the TextView whether the action was consumed. Kinds 0, 1 and 2
 * call instance methods on a search-cargos holder and two fragments; any other kind calls a static
 * FragmentEnterPassword method that takes the fragment as its first argument.
 */
package ru.qualalio.android.adapter;

import android.view.KeyEvent;
import android.widget.TextView;

import ru.qualalio.android.fragment.FragmentIndividualCounterAgent;
import ru.qualalio.android.fragment.FragmentNewIndividualThirdPerson;
import ru.qualalio.android.fragment.auth.FragmentEnterPassword;

public final class MultiEditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;


    public MultiEditorActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

        // The target must have the type cast in the chosen branch, otherwise the cast throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return ((SearchCargosAdapter.TrackingNumberEditorViewHolder) target).onEditorAction(view, actionId, event);
            case 1:
                return ((FragmentIndividualCounterAgent) target).onEmailEditorAction(view, actionId, event);
            case 2:
                return ((FragmentNewIndividualThirdPerson) target).handleDocumentNumberAction(view, actionId, event);
            default:
                return FragmentEnterPassword.onEditorAction((FragmentEnterPassword) target, view, actionId, event);
        }
    }
}
