package ru.qualalio.android.helper.exceptions;

/**
 * The sender's department has no selected address.
 */
public class AddressFromNotFoundException extends Exception {
}
