/*
 * Passes only touch-driven spinner selections to handleSelection(). It must be registered as both
 * the touch listener and the item-selected listener of the same spinner: a touch raises a flag,
 * and the next selection event is handled once and clears the flag, so selections set from code
 * with no touch are ignored.
 */
package ru.qualalio.android.helper;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

public class SpinnerInteractionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

    private boolean userSelect;

    /**
     * No-op hook, meant to be overridden to react to a selection the user made.
     */
    public void handleSelection(Integer position) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (userSelect) {
            handleSelection(i);
            userSelect = false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        /* ничего не нужно */
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        userSelect = true;
        // Returning false leaves the event unconsumed, so the spinner still opens normally.
        return false;
    }
}
