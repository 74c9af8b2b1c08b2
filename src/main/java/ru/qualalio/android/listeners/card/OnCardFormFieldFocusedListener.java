/*
 * Callback told which view of a card form gained focus.
 */
package ru.qualalio.android.listeners.card;

import android.view.View;

public interface OnCardFormFieldFocusedListener {
    void onCardFormFieldFocused(View view);
}
