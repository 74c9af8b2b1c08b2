/*
 * Callback reporting through a boolean whether a card form is valid.
 */
package ru.qualalio.android.listeners.card;

public interface OnCardFormValidListener {
    void onCardFormValid(boolean isValid);
}
