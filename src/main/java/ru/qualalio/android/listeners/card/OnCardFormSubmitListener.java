/*
 * Callback invoked with no arguments when a card form is submitted.
 */
package ru.qualalio.android.listeners.card;

public interface OnCardFormSubmitListener {
    void onCardFormSubmit();
}
